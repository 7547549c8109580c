// Stand-in for the usage-statistics client that parts 001 and 003 start (see README): its service
// can't be reached, so it sends nothing.
package me.flo.zeugs;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	private final Plugin plugin;
	private boolean started;

	public Metrics(Plugin plugin) throws IOException {
		if (plugin == null)
			throw new IllegalArgumentException("Plugin cannot be null");
		this.plugin = plugin;
	}

	/** Starts the (silent) reporting once; false if it already runs. */
	public boolean start() {
		if (started)
			return false;
		started = true;
		System.out.println("[Metrics] started for " + plugin.getName() + ", sending nothing");
		return true;
	}
}
