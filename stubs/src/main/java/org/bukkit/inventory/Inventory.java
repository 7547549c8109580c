// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	/** The title. */
	public String getName() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	/** The stack in the slot, or null when it is empty. */
	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	/** Stores a copy; null or AIR empties the slot. */
	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** Whether all stacks of this material together hold at least amount items. */
	public boolean contains(Material material, int amount) {
		int found = 0;
		for (ItemStack s : slots)
			if (s != null && s.getType() == material)
				found += s.getAmount();
		return found >= amount;
	}

	/** Whether the stacks similar to item together hold at least amount items. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack s : slots)
			if (s != null && s.isSimilar(item))
				found += s.getAmount();
		return found >= amount;
	}

	/** Tops up similar stacks, then fills empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			if (item == null || item.getType() == Material.AIR)
				continue;
			int max = item.getType().getMaxStackSize();
			int rest = item.getAmount();
			for (int s = 0; s < slots.length && rest > 0; s++)
				if (slots[s] != null && slots[s].isSimilar(item) && slots[s].getAmount() < max) {
					int moved = Math.min(rest, max - slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() + moved);
					rest -= moved;
				}
			for (int s = 0; s < slots.length && rest > 0; s++)
				if (slots[s] == null) {
					slots[s] = item.clone();
					slots[s].setAmount(Math.min(rest, max));
					rest -= slots[s].getAmount();
				}
			if (rest > 0) {
				ItemStack over = item.clone();
				over.setAmount(rest);
				left.put(i, over);
			}
		}
		return left;
	}

	/** Takes from similar stacks only; returns what could not be taken, by argument index. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int rest = items[i].getAmount();
			for (int s = 0; s < slots.length && rest > 0; s++)
				if (slots[s] != null && slots[s].isSimilar(items[i])) {
					int taken = Math.min(rest, slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() - taken);
					rest -= taken;
					if (slots[s].getAmount() == 0)
						slots[s] = null;
				}
			if (rest > 0) {
				ItemStack over = items[i].clone();
				over.setAmount(rest);
				left.put(i, over);
			}
		}
		return left;
	}

	/** The title, then one line per filled slot. */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(title);
		for (int s = 0; s < slots.length; s++)
			if (slots[s] != null)
				b.append("\n  ").append(s).append(": ").append(slots[s]);
		return b.toString();
	}
}
