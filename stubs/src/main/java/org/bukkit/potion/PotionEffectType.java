// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
