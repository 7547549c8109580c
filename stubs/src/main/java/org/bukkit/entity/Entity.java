// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private final EntityType type;
	protected Location location;
	private String customName;
	private boolean customNameVisible;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	/** Takes the entity out of its world. */
	public void remove() {
		location.getWorld().getEntities().remove(this);
	}

	@Override
	public String toString() {
		return type + (customName == null ? "" : " \"" + customName + "\"" + (customNameVisible ? " shown" : " hidden"));
	}
}
