// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    private byte data;
    public boolean powered;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public void setData(byte data) { this.data = data; }

    /**
     * Reads only the stored flag; Bukkit checks redstone power.
     */
    public boolean isBlockPowered() { return powered; }

    public Location getLocation() { return new Location(world, x, y, z); }

    @Override
    public String toString() { return type + " data " + data + (powered ? " powered" : " unpowered"); }
}
