// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server server;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(Server server) {
		this.server = server;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		if (type != EntityType.VILLAGER)
			throw new IllegalArgumentException("This stand-in spawns villagers only, not " + type);
		Entity entity = new Villager(location);
		entities.add(entity);
		return entity;
	}

	/** A copy of the stack lies at the location until it is picked up or removed. */
	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(location, stack.clone());
		entities.add(item);
		return item;
	}

	/** Every online player hears it. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		for (Player p : server.getOnlinePlayers())
			p.playSound(location, sound, volume, pitch);
	}

	/** The spawned entities that have not been removed, in spawn order. */
	public List<Entity> getEntities() {
		return entities;
	}
}
