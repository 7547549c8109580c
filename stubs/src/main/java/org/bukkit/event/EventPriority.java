// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.event;

/** In the order the handlers run. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
