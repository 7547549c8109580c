// Stand-in for the game server API (see README), written from the calls of the three parts.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Values and defaults as nested maps addressed by dotted paths. get and contains see the defaults;
 * addDefault never changes a value.
 */
public abstract class FileConfiguration extends ConfigurationSection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	protected FileConfiguration() {
		super(new LinkedHashMap<String, Object>(), new LinkedHashMap<String, Object>());
	}

	public FileConfigurationOptions options() {
		return options;
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A value of another type gives false here, and 0 in getInt, while Bukkit falls back to a
	 * Boolean or number default.
	 */
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/**
	 * With copyDefaults off, a section found only among the defaults gives null here, while Bukkit
	 * still returns a section for it.
	 */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = find(values, path);
		Object def = options.copyDefaults ? find(defaults, path) : null;
		if (!(value instanceof Map) && !(def instanceof Map))
			return null;
		return new ConfigurationSection(value instanceof Map ? (Map<String, Object>) value : null,
				def instanceof Map ? (Map<String, Object>) def : null);
	}

	/** Reads the file again, its "#" lines on top as the header; what was in memory is replaced. */
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		StringBuilder header = new StringBuilder();
		for (String line : text.split("\n")) {
			if (!line.startsWith("#"))
				break;
			header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
		}
		Object loaded;
		try {
			loaded = new Yaml().load(text);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Not YAML: " + file, e);
		}
		if (loaded != null && !(loaded instanceof Map))
			throw new InvalidConfigurationException("Not a YAML map: " + file, null);
		values.clear();
		if (loaded != null)
			values.putAll(copy((Map<Object, Object>) loaded));
		if (header.length() > 0)
			options.header = header.toString();
	}

	/** Writes the header, then the values (and the defaults, when copied), creating the folder. */
	public void save(File file) throws IOException {
		if (file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		Map<String, Object> out = merge(values, options.copyDefaults ? defaults : new LinkedHashMap<String, Object>());
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setAllowUnicode(true);
		StringBuilder text = new StringBuilder();
		if (options.header != null)
			for (String line : options.header.split("\n"))
				text.append("# ").append(line).append('\n');
		// An empty configuration is written as {} here; Bukkit writes nothing after the header.
		text.append(out.isEmpty() ? "{}\n" : new Yaml(dump).dump(out));
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> map, String path) {
		Object at = map;
		for (String key : path.split("\\.")) {
			if (!(at instanceof Map))
				return null;
			at = ((Map<String, Object>) at).get(key);
		}
		return at;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> map, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				if (value == null)
					return;
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		if (value == null)
			map.remove(keys[keys.length - 1]);
		else
			map.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> copy(Map<Object, Object> map) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<Object, Object> e : map.entrySet())
			out.put(String.valueOf(e.getKey()),
					e.getValue() instanceof Map ? copy((Map<Object, Object>) e.getValue()) : e.getValue());
		return out;
	}

	/** The values, with each default that has no value added after them. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> values, Map<String, Object> defaults) {
		Map<String, Object> out = new LinkedHashMap<String, Object>(values);
		for (Map.Entry<String, Object> e : defaults.entrySet()) {
			Object value = out.get(e.getKey());
			if (value == null)
				out.put(e.getKey(), e.getValue());
			else if (value instanceof Map && e.getValue() instanceof Map)
				out.put(e.getKey(), merge((Map<String, Object>) value, (Map<String, Object>) e.getValue()));
		}
		return out;
	}
}
