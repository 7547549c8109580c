/*
 * Holds a second static YAML document, languages.yml in the same plugin folder. It uses the same
 * load, save and key scheme as db, but as a separate instance, so values stored here never reach
 * database.yml. Per-player entries sit under "p.<uuid>.<name>" and others under "o.<name>". load()
 * has to run first, and each setter or adder that stores a value saves the file straight away.
 */
package me.flo.zeugs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class mdb {
	
	public static YamlConfiguration db = new YamlConfiguration();
	/**
	 * The path is resolved from the server's working directory, and createNewFile needs the folder
	 * to exist.
	 */
	public static File dbfile = new File("plugins/Modern_Bedwars_Shop/", "languages.yml");

	public static void load() {
		// An empty file is created when none exists. A creation error only prints a trace, and the
		// load attempt then prints its own message.
		if (!dbfile.exists())
			try {
				dbfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		// Each load failure is reduced to a printed line, and nothing is rethrown to the caller.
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
		// The current in-memory state is written out before it is read back, so the file on disk
		// ends up matching memory rather than the reverse.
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
		// An existing value is kept as it is, yet the save still runs.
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
		// The UUID turns into its string form here, matching the key built by setP(UUID, ...).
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
		// A present key ends the call before anything is written or saved.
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
