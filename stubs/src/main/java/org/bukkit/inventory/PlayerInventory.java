// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.inventory;

/** 36 slots; slot 0 is the item in hand. */
public class PlayerInventory extends Inventory {
	public PlayerInventory() {
		super(36, "Inventory");
	}
}
