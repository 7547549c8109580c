// Stand-in for the usage-statistics client that parts 001 and 003 start (see README): its service
// can't be reached, so it sends nothing.
package me.flo.zeugs;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	private final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	/** Starts the reporting, which sends nothing. */
	public void start() {
		System.out.println("[Metrics] started for " + plugin.getName() + ", sending nothing");
	}
}
