// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	/** null stands for an empty meta. */
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** The durability as a byte, which for potions is the kind. */
	public MaterialData getData() {
		return new MaterialData((byte) durability);
	}

	/** A copy of the meta; null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;
		return meta == null ? new ItemMeta() : meta.clone();
	}

	/** Stores a copy of the meta. */
	public boolean setItemMeta(ItemMeta itemMeta) {
		if (type == Material.AIR)
			return false;
		meta = itemMeta == null || itemMeta.equals(new ItemMeta()) ? null : itemMeta.clone();
		return true;
	}

	/** Same type, durability and meta; the amount may differ. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability
				&& (meta == null ? other.meta == null : meta.equals(other.meta));
	}

	@Override
	public ItemStack clone() {
		try {
			ItemStack copy = (ItemStack) super.clone();
			copy.meta = meta == null ? null : meta.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return type + " x" + amount + " d" + durability + (meta == null ? "" : " " + meta);
	}
}
