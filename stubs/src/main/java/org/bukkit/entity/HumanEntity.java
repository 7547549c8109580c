// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack cursor = new ItemStack(Material.AIR);
	private Inventory open;

	public HumanEntity(EntityType type, Location location) {
		super(type, location);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Slot 0 of the inventory, or an AIR stack when it is empty. */
	public ItemStack getItemInHand() {
		ItemStack hand = inventory.getItem(0);
		return hand == null ? new ItemStack(Material.AIR) : hand;
	}

	/** An AIR stack when the cursor is empty. */
	public ItemStack getItemOnCursor() {
		return cursor;
	}

	public void setItemOnCursor(ItemStack stack) {
		cursor = stack == null ? new ItemStack(Material.AIR) : stack;
	}

	/** Fires InventoryOpenEvent; the inventory opens only if no handler cancelled it. */
	public void openInventory(Inventory inv) {
		if (!Bukkit.getServer().getPluginManager().callEvent(new InventoryOpenEvent(this, inv)).isCancelled())
			open = inv;
	}

	/** The inventory open on top, or null. */
	public Inventory getOpenInventory() {
		return open;
	}
}
