// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<Player> players = new ArrayList<Player>();
	private final World world = new World(this);

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Bukkit keeps the owner as the inventory's holder; this stub drops it.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	/** Runs a command line as typed, without the leading slash. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		// Unlike Bukkit, this stub checks no command permission and sends no usage message when
		// onCommand returns false.
		List<String> words = new ArrayList<String>(Arrays.asList(commandLine.trim().split(" +")));
		String label = words.remove(0);
		Plugin plugin = pluginManager.getCommandOwner(label);
		if (plugin == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		Command command = new Command(pluginManager.getCommandName(label));
		return plugin.onCommand(sender, command, label, words.toArray(new String[0]));
	}
}
