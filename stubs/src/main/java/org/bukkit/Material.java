// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit;

public enum Material {
	AIR(0), CLAY_BRICK(64), IRON_INGOT(64), GOLD_INGOT(64), PAPER(64), STAINED_GLASS_PANE(64),
	SANDSTONE(64), GLOWSTONE(64), ENDER_STONE(64), CHEST(64), TNT(64), LADDER(64), WEB(64),
	APPLE(64), BREAD(64), COOKED_BEEF(64), GOLDEN_APPLE(64), ARROW(64), CAKE(1), POTION(1), BOW(1),
	WOOD_PICKAXE(1), STONE_PICKAXE(1), IRON_PICKAXE(1), GOLD_PICKAXE(1), FLINT_AND_STEEL(1),
	WOOD_SWORD(1), IRON_SWORD(1), GOLD_SWORD(1), LEATHER_HELMET(1), LEATHER_LEGGINGS(1),
	LEATHER_BOOTS(1), CHAINMAIL_CHESTPLATE(1), IRON_CHESTPLATE(1);

	private final int maxStack;

	Material(int maxStack) {
		this.maxStack = maxStack;
	}

	public int getMaxStackSize() {
		return maxStack;
	}
}
