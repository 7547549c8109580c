// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	/** The name declared in plugin.yml, also when an alias was typed. */
	public String getName() {
		return name;
	}
}
