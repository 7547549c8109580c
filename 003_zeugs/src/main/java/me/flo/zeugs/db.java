/*
 * Keeps one static YAML document for the plugin, backed by database.yml in the plugin folder.
 * Per-player values sit under "p.<player uuid>.<name>" and others under "o.<name>", and each
 * Player overload builds the same key as its UUID overload. load() must run before reads reflect
 * the file. Setters and adders save the whole file right after they store a value.
 */
package me.flo.zeugs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class db {
	
	public static YamlConfiguration db = new YamlConfiguration();
	/**
	 * The path is relative, so it resolves against the server's working directory. The folder must
	 * already exist for createNewFile to succeed.
	 */
	public static File dbfile = new File("plugins/Modern_Bedwars_Shop/", "database.yml");

	public static void load() {
		// A missing file is created empty first. If that fails, the trace is printed and the load
		// below reports its own failure.
		if (!dbfile.exists())
			try {
				dbfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		// Failures are only printed, so callers cannot tell a failed load from an empty file.
		try {
			db.load(dbfile);
		} catch (FileNotFoundException e) {
			System.out.println("Can't load db from " + dbfile);
		} catch (IOException e) {
			System.out.println("Can't load db from " + dbfile);
		} catch (InvalidConfigurationException e) {
			System.out.println("Can't load db from " + dbfile);
		}
	}
	
	public static void save() {
		if (db == null)
			return;
		try {
			db.save(dbfile);
		} catch (IOException e) {
			System.out.println("Can't save db to " + dbfile);
		}
	}
	
	public static void reload() {
		// Saving before loading writes the in-memory values to disk, so the load reads them back,
		// and any hand edits made to the file since the last save are overwritten.
		save();
		load();
	}
	
	public static YamlConfiguration getDB() {
		return db;
	}
	public static File getDBFile() {
		return dbfile;
	}
	
	public static void setP(Player p, String name, Object obj) {
		if (db == null)
			return;
		String pid = p.getUniqueId().toString();
		db.set("p." + pid + "." + name, obj);
		save();
	}
	public static void setP(UUID pd, String name, Object obj) {
		if (db == null)
			return;
		String pid = pd.toString();
		db.set("p." + pid + "." + name, obj);
		save();
	}
	public static void addP(Player p, String name, Object obj) {
		if (db == null)
			return;
		// Only a missing key is filled, but the file is saved either way.
		if (!db.contains("p." + p.getUniqueId().toString() + "." + name))
			db.set("p." + p.getUniqueId().toString() + "." + name, obj);
		db.options().copyDefaults(true);
		save();
	}
	public static void addP(UUID pd, String name, Object obj) {
		if (db == null)
			return;
		if (!db.contains("p." + pd.toString() + "." + name))
			db.set("p." + pd.toString() + "." + name, obj);
		db.options().copyDefaults(true);
		save();
	}
	public static Object getP(Player p, String name) {
		if (db == null) 
			return null;
		return db.get("p." + p.getUniqueId().toString() + "." + name);
	}
	public static Object getP(UUID pd, String name) {
		if (db == null) 
			return null;
		// Concatenating the UUID uses its toString form, which gives the same key that setP
		// builds.
		return db.get("p." + pd + "." + name);
	}
	public static boolean contP(Player p, String name) {
		if (db.contains("p." + p.getUniqueId().toString() + "." + name))
			return true;
		else
			return false;
	}
	public static boolean contP(UUID pd, String name) {
		if (db.contains("p." + pd + "." + name))
			return true;
		else
			return false;
	}
	
	public static void addO(String name, Object obj) {
		if (db == null)
			return;
		// Unlike addP, an existing key returns here without saving.
		if (db.contains("o." + name))
			return;
		db.set("o." + name, obj);
		db.options().copyDefaults(true);
		save();
	}
	public static void setO(String name, Object obj) {
		if (db == null)
			return;
		db.set("o." + name, obj);
		save();
	}
	public static Object getO(String name) {
		if (db == null) 
			return null;
		return db.get("o." + name);
	}
	public static boolean contO(String name) {
		if (db.contains("o." + name))
			return true;
		else
			return false;
	}
	
}
