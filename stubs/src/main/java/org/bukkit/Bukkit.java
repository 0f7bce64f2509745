// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    public static Server server;

    public static Server getServer() { return server; }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    /**
     * New manager per call, unlike Bukkit.
     */
    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
}
