// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, STONE, DIAMOND, DIAMOND_BLOCK, LAPIS_BLOCK, CAKE_BLOCK, LAVA, BLAZE_ROD, BLAZE_POWDER, IRON_SWORD }
