// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		return type.getName() + " amplifier " + amplifier + " for " + duration + " ticks";
	}
}
