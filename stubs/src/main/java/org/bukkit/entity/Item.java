// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;
    public int pickupDelay;

    public Item(Location location, ItemStack stack, int pickupDelay) {
        super(location);
        this.stack = stack;
        this.pickupDelay = pickupDelay;
    }

    public ItemStack getItemStack() { return stack; }

    /**
     * True at or below y 0, not by physics.
     */
    public boolean isOnGround() { return location.y <= 0; }

    public void setPickupDelay(int ticks) { pickupDelay = ticks; }

    public void remove() { getWorld().items.remove(this); }
}
