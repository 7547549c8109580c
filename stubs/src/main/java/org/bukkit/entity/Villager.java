// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends LivingEntity {
	public enum Profession {
		BLACKSMITH
	}

	private Profession profession;

	public Villager(Location location) {
		super(EntityType.VILLAGER, location);
	}

	public void setProfession(Profession profession) {
		this.profession = profession;
	}

	@Override
	public String toString() {
		return super.toString() + (profession == null ? "" : " " + profession);
	}
}
