// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs delayed tasks as the host's clock passes them; 20 ticks are a second. */
public class BukkitScheduler {
	private long now;
	private int lastId;
	private final List<Task> tasks = new ArrayList<Task>();

	private static class Task {
		final long due;
		final Runnable run;

		Task(long due, Runnable run) {
			this.due = due;
			this.run = run;
		}
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(now + Math.max(delay, 1), task));
		return ++lastId;
	}

	/** Moves the clock on by ticks, running each task when it falls due, in order. */
	public void advance(long ticks) {
		for (long end = now + ticks; now < end;) {
			now++;
			for (Task t : new ArrayList<Task>(tasks))
				if (t.due <= now) {
					tasks.remove(t);
					t.run.run();
				}
		}
	}

	/** Drops every pending task, as when the plug-ins are disabled. */
	public void cancelAllTasks() {
		tasks.clear();
	}
}
