// Stand-in of the server API's BukkitScheduler: repeating tasks run as the host plays ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Integer, long[]> timing = new LinkedHashMap<>();
    private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long tick;

    /** Runs the task first after delay ticks, then every period ticks; returns its ID. */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        int id = nextId++;
        tasks.put(id, task);
        timing.put(id, new long[] {tick + delay, Math.max(1, period)});
        return id;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
        timing.remove(id);
    }

    public int getPendingTaskCount() {
        return tasks.size();
    }

    /** Plays one tick: every task due now runs. */
    public void tick() {
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            long[] t = timing.get(id);
            if (t != null && t[0] <= tick) {
                t[0] += t[1];
                tasks.get(id).run();
            }
        }
        tick++;
    }
}
