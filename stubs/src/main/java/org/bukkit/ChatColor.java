// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Defines only some of Bukkit's codes.
 */
public enum ChatColor {
    AQUA('b'), BLUE('9'), DARK_AQUA('3'), GOLD('6'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), WHITE('f'), YELLOW('e'),
    BOLD('l'), RESET('r');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
