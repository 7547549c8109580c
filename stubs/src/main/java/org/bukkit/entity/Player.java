// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** The one player; what it is sent is kept in order and printed as it happens. */
public class Player extends HumanEntity implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	public final List<Sound> sounds = new ArrayList<Sound>();
	private final UUID uuid;
	private boolean op = true;

	public Player(String name, Location location) {
		super(EntityType.PLAYER, location);
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	public Player getPlayer() {
		return this;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[chat] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[sound] " + sound);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An operator has every permission, anyone else none. */
	public boolean hasPermission(String permission) {
		return op;
	}
}
