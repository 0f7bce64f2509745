// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
    /**
     * Anonymous here; Bukkit's plugin logger carries the plugin's name.
     */
    private final Logger logger = Logger.getAnonymousLogger();

    public Logger getLogger() { return logger; }

    public Server getServer() { return Bukkit.getServer(); }

    public void onEnable() {}

    public void onDisable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
