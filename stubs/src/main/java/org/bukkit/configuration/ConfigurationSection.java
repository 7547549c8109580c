// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A section of a configuration: its values, and the defaults beneath them when they are copied. */
public class ConfigurationSection {
	protected final Map<String, Object> values;
	protected final Map<String, Object> defaults;

	public ConfigurationSection(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	/** The keys in insertion order, those of the values first; with deep, nested paths too. */
	@SuppressWarnings("unchecked")
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map<String, Object> map : new Map[] { values, defaults })
			if (map != null)
				for (Map.Entry<String, Object> e : map.entrySet()) {
					keys.add(e.getKey());
					if (deep && e.getValue() instanceof Map)
						for (String k : new ConfigurationSection((Map<String, Object>) e.getValue(), null).getKeys(true))
							keys.add(e.getKey() + "." + k);
				}
		return keys;
	}
}
