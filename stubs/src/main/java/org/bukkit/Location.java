// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
    private final World world;
    public double x, y, z;
    public float yaw, pitch;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Block getBlock() { return world.getBlockAt(this); }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }

    public Vector toVector() { return new Vector(x, y, z); }

    /** The unit vector of where this faces: yaw 0 faces +z, yaw 90 faces -x, pitch -90 looks up. */
    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * Ignores the worlds, unlike Bukkit, which throws when they differ.
     */
    public double distance(Location o) { return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z)); }

    @Override
    public Location clone() {
        Location copy = new Location(world, x, y, z);
        copy.yaw = yaw;
        copy.pitch = pitch;
        return copy;
    }

    /**
     * Unlike Bukkit, prints only the coordinates, without world, yaw or pitch.
     */
    @Override
    public String toString() { return toVector().toString(); }
}
