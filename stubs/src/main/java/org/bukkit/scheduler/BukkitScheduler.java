// Bukkit server API stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Object[]> tasks = new ArrayList<>();
	private long tick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Object[] {tick + Math.max(delay, 1), task});
	}

	/**
	 * Time moves only through this call.
	 */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick++;
			for (Object[] task : new ArrayList<>(tasks)) {
				if ((long) task[0] <= tick) {
					tasks.remove(task);
					((Runnable) task[1]).run();
				}
			}
		}
	}
}
