// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs a task once at `delay` ticks (at least the next tick) and, with a period, every `period` ticks after. */
public class BukkitScheduler {
    /**
     * Tasks run only when tick() is called, never on their own.
     */
    private static class Task {
        final JavaPlugin plugin;
        final Runnable run;
        final long period;
        long due;

        Task(JavaPlugin plugin, Runnable run, long due, long period) {
            this.plugin = plugin;
            this.run = run;
            this.due = due;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int lastId;
    private long now;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
        // A period of 0 gives a one-shot task here, whereas Bukkit repeats such a task every tick.
        tasks.put(++lastId, new Task(plugin, run, now + Math.max(delay, 1), period));
        return lastId;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) {
        return scheduleSyncRepeatingTask(plugin, run, delay, 0);
    }

    public void cancelTask(int id) { tasks.remove(id); }

    public void cancelTasks(JavaPlugin plugin) { tasks.values().removeIf(t -> t.plugin == plugin); }

    public void tick() {
        now++;
        for (Map.Entry<Integer, Task> e : new ArrayList<>(tasks.entrySet())) {
            Task t = e.getValue();
            if (t.due > now || tasks.get(e.getKey()) != t) continue;
            if (t.period > 0) t.due = now + t.period;
            else tasks.remove(e.getKey());
            t.run.run();
        }
    }
}
