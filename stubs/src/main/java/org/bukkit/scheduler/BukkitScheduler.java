// Stand-in for the Spigot server: runs tasks on the server thread as ticks pass (20 a second on a real server).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    /** The first run is after delay ticks (at least one), then every period ticks. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, tick + Math.max(1, delay), period));
        return tasks.size();
    }

    /** Runs the task once, on the next tick. */
    public void runTask(Plugin plugin, Runnable task) {
        scheduleSyncRepeatingTask(plugin, task, 1, 0);
    }

    /** Lets one tick pass, running every task that is due. */
    public void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next > tick) {
                continue;
            }
            if (task.period > 0) {
                task.next += task.period;
            } else {
                tasks.remove(task);
            }
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().report("Task threw an exception", e);
            }
        }
    }
}
