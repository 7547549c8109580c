// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
