// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Delayed tasks, run once the host has advanced the ticks.
 */
public class BukkitScheduler {

	private record Task(long dueTick, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.add(new Task(currentTick + delay, task));
		return ++lastId;
	}

	/**
	 * Host part: advances the ticks one by one, running each task when it falls due.
	 */
	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			List<Task> due = new ArrayList<>();
			for (Task task : tasks) {
				if (task.dueTick() <= currentTick) {
					due.add(task);
				}
			}
			tasks.removeAll(due);
			for (Task task : due) {
				task.runnable().run();
			}
		}
	}
}
