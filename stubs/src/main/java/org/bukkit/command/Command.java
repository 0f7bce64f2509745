// Stand-in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command from a plugin.yml; when the plugin's onCommand returns false, the sender gets the usage. */
public class Command {
    private final String name, usage;
    private final JavaPlugin plugin;

    public Command(String name, String usage, JavaPlugin plugin) {
        this.name = name;
        this.usage = usage;
        this.plugin = plugin;
    }

    public String getName() { return name; }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!plugin.onCommand(sender, this, label, args)) sender.sendMessage(usage.replace("<command>", label));
        return true;
    }
}
