// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

/** 36 slots; slots 0 to 8 are the hotbar, of which the held one is in hand. */
public class PlayerInventory {
    public final ItemStack[] slots = new ItemStack[36];
    public int held;

    public ItemStack getItem(int slot) { return slots[slot]; }

    public ItemStack getItemInHand() { return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held]; }

    /**
     * Unlike Bukkit, a merged stack grows past the maximum stack size and no leftovers are
     * returned.
     */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            ItemStack same = Arrays.stream(slots).filter(s -> s != null && s.isSimilar(stack)).findFirst().orElse(null);
            if (same != null) same.setAmount(same.getAmount() + stack.getAmount());
            else slots[Arrays.asList(slots).indexOf(null)] = stack;
        }
    }

    public void removeItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int left = stack.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] == null || !slots[i].isSimilar(stack)) continue;
                int taken = Math.min(left, slots[i].getAmount());
                left -= taken;
                slots[i].setAmount(slots[i].getAmount() - taken);
                if (slots[i].getAmount() == 0) slots[i] = null;
            }
        }
    }

    public void remove(Material type) {
        for (int i = 0; i < slots.length; i++) if (slots[i] != null && slots[i].getType() == type) slots[i] = null;
    }
}
