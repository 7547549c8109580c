// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	@Override
	public String toString() {
		return super.toString() + (effects.isEmpty() ? "" : " " + effects);
	}
}
