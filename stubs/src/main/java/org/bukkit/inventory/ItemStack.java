// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private final short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public short getDurability() { return durability; }

    public ItemMeta getItemMeta() { return meta; }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    /** Same type, data and name: such stacks merge in an inventory. */
    public boolean isSimilar(ItemStack o) {
        // Only the display name of the meta is compared, unlike Bukkit, which compares the whole
        // meta.
        return o.type == type && o.durability == durability && Objects.equals(o.meta.getDisplayName(), meta.getDisplayName());
    }

    @Override
    public String toString() {
        return type + " x" + amount + " data " + durability + (meta.getDisplayName() == null ? "" : " named " + meta.getDisplayName());
    }
}
