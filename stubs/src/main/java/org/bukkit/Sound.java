// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit;

public enum Sound {
	CLICK, FIZZ, LEVEL_UP, ORB_PICKUP
}
