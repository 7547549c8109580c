// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.configuration.file;

/** A configuration read from and written to a YAML file (UTF-8). */
public class YamlConfiguration extends FileConfiguration {
}
