// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import standin.MinecraftServer;

/** A flat world: stone below y = 0, air from y = 0 up until set. */
public class World {
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    public final List<Item> items = new ArrayList<>();

    public Block getBlockAt(Location l) {
        int x = (int) Math.floor(l.x), y = (int) Math.floor(l.y), z = (int) Math.floor(l.z);
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z, y < 0 ? Material.STONE : Material.AIR));
    }

    public void playEffect(Location l, Effect effect, Object data) {
        MinecraftServer.out.println("effect " + effect + " " + data + " at " + l);
    }

    public void playSound(Location l, Sound sound, float volume, float pitch) {
        MinecraftServer.out.println("sound " + sound + " " + volume + " " + pitch + " at " + l);
    }

    /**
     * Unlike Bukkit, no random offset or motion is added.
     */
    public Item dropItemNaturally(Location l, ItemStack stack) { return dropItem(l, stack, 10); }

    public Item dropItem(Location l, ItemStack stack, int pickupDelay) {
        Item item = new Item(l.clone(), stack, pickupDelay);
        items.add(item);
        return item;
    }
}
