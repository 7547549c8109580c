// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says: name, main, version, authors and the commands with their aliases. */
public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		Map<String, Object> loaded = (Map<String, Object>) new Yaml().load(in);
		// An empty file gives an empty map, so getName returns the text "null"; Bukkit instead
		// throws InvalidDescriptionException when name, main or version is missing.
		yml = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<String>();
		if (yml.get("author") != null)
			authors.add(String.valueOf(yml.get("author")));
		if (yml.get("authors") instanceof List)
			for (Object a : (List<?>) yml.get("authors"))
				authors.add(String.valueOf(a));
		return authors;
	}

	/** Each declared command name with its aliases. */
	@SuppressWarnings("unchecked")
	public Map<String, List<String>> getCommands() {
		// Bukkit maps each command to its full attribute map, not only its aliases.
		Map<String, List<String>> commands = new LinkedHashMap<String, List<String>>();
		Object declared = yml.get("commands");
		if (!(declared instanceof Map))
			return commands;
		for (Map.Entry<String, Object> c : ((Map<String, Object>) declared).entrySet()) {
			List<String> aliases = new ArrayList<String>();
			Object a = c.getValue() instanceof Map ? ((Map<String, Object>) c.getValue()).get("aliases") : null;
			if (a instanceof List)
				for (Object alias : (List<?>) a)
					aliases.add(String.valueOf(alias));
			else if (a != null)
				aliases.add(String.valueOf(a));
			commands.put(c.getKey(), aliases);
		}
		return Collections.unmodifiableMap(commands);
	}
}
