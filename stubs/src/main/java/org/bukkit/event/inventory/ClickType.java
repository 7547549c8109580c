// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT
}
