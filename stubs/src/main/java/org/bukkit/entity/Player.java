// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import standin.MinecraftServer;

public class Player extends Entity implements CommandSender {
    private final String name;
    private String displayName;
    public boolean op, blocking;
    public final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) {
        super(location);
        this.name = name;
        displayName = name;
    }

    public String getName() { return name; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public boolean isOp() { return op; }

    public boolean isBlocking() { return blocking; }

    /**
     * Ops pass every node here; in Bukkit, a node defaulting to false is still denied to ops.
     */
    public boolean hasPermission(String node) { return op || permissions.contains(node); }

    public PlayerInventory getInventory() { return inventory; }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }

    @Override
    public void sendMessage(String message) { MinecraftServer.out.println("[" + name + "] " + message); }
}
