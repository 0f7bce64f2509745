// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.java.JavaPlugin;

/** Runs a task once at `delay` ticks (at least the next tick) and, with a period, every `period` ticks after. */
public class BukkitScheduler {
    private static class Task {
        final Runnable run;
        final long period;
        long due;

        Task(Runnable run, long due, long period) {
            this.run = run;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
        tasks.add(new Task(run, now + Math.max(delay, 1), period));
        return tasks.size();
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable run, long delay) {
        return scheduleSyncRepeatingTask(plugin, run, delay, 0);
    }

    public void cancelAllTasks() { tasks.clear(); }

    public void tick() {
        now++;
        for (Task t : new ArrayList<>(tasks)) {
            if (t.due > now || !tasks.contains(t)) continue;
            if (t.period > 0) t.due = now + t.period;
            else tasks.remove(t);
            t.run.run();
        }
    }
}
