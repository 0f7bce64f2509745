// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's Entity interface, a class exposing its state as public fields.
 */
public class Entity {
    public final Location location;
    public Vector velocity = new Vector(0, 0, 0);
    public int ticksLived, fireTicks;

    public Entity(Location location) { this.location = location; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public Vector getVelocity() { return velocity; }

    public void setVelocity(Vector velocity) { this.velocity = velocity; }

    public int getTicksLived() { return ticksLived; }

    public void setTicksLived(int ticks) {
        if (ticks < 1) throw new IllegalArgumentException("ticks lived must be at least 1");
        ticksLived = ticks;
    }

    public void setFireTicks(int ticks) { fireTicks = ticks; }
}
