// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	String header;
	boolean copyDefaults;

	/** Written as "# " lines on top of the file. */
	public FileConfigurationOptions header(String text) {
		header = text;
		return this;
	}

	/** When true, a save writes the defaults beneath the values, and sections list their keys. */
	public FileConfigurationOptions copyDefaults(boolean copy) {
		copyDefaults = copy;
		return this;
	}
}
