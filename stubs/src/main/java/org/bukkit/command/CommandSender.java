// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
