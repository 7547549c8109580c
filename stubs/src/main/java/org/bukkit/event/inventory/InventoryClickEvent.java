// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity who;
	private final Inventory clicked;
	private final int slot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity who, Inventory clicked, int slot, ClickType click) {
		this.who = who;
		this.clicked = clicked;
		this.slot = slot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	/** The inventory open on top, which the clicked one may lie below; the player's own when none is. */
	public Inventory getInventory() {
		return who.getOpenInventory() != null ? who.getOpenInventory() : who.getInventory();
	}

	/** The stack in the clicked slot, or null when it is empty. */
	public ItemStack getCurrentItem() {
		return clicked == null ? null : clicked.getItem(slot);
	}

	public ClickType getClick() {
		return click;
	}

	public boolean isShiftClick() {
		return click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT;
	}

	public ItemStack getCursor() {
		return who.getItemOnCursor();
	}

	public void setCursor(ItemStack stack) {
		who.setItemOnCursor(stack);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
