package me.flo.zeugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import host.Host;

/** Part 003 as the host loads it: plugin.yml, zeugs, onEnable, then the player's lines. */
public class ZeugsTest {
	static final String FOLDER = "plugins/Modern_Bedwars_Shop/";
	Host host;
	Player p;
	String console;

	@Before
	public void firstStart() throws Exception {
		if (Files.exists(Paths.get("plugins")))
			try (Stream<Path> all = Files.walk(Paths.get("plugins"))) {
				all.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		start();
	}

	/** A server start: db and mdb begin empty, as in a new JVM. */
	void start(String... otherPlugins) throws Exception {
		db.db = new YamlConfiguration();
		mdb.db = new YamlConfiguration();
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			host = new Host();
			for (String other : otherPlugins)
				host.load(other + "/plugin.yml");
			host.load("plugin.yml");
			host.enable();
			host.join();
		} finally {
			System.setOut(out);
		}
		console = seen.toString("UTF-8");
		p = host.player;
	}

	void run(String... lines) throws Exception {
		for (String line : lines)
			host.line(line);
	}

	static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	static void write(String file, String text) throws Exception {
		new File(file).getParentFile().mkdirs();
		Files.write(Paths.get(file), text.getBytes(StandardCharsets.UTF_8));
	}

	String last() {
		return p.messages.get(p.messages.size() - 1);
	}

	static int count(Inventory inv, Material type, String name) {
		int n = 0;
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack s = inv.getItem(i);
			if (s != null && s.getType() == type && Objects.equals(name, s.getItemMeta().getDisplayName()))
				n += s.getAmount();
		}
		return n;
	}

	static String name(ItemStack stack) {
		return stack.getItemMeta().getDisplayName();
	}

	@Test
	public void startWritesConfigDatabaseAndLanguages() throws Exception {
		assertTrue(read(FOLDER + "config.yml").startsWith("# Set the Buy Item Names + Color Codes!"));
		assertTrue(read(FOLDER + "config.yml").contains("improveNames: true\nGeneral:\n"));
		assertTrue(new File(FOLDER + "database.yml").exists());
		String languages = read(FOLDER + "languages.yml");
		assertTrue(languages.contains("  en:\n    a_Name: English\n    a_Switch_Language: Switch Language\n"));
		assertTrue(languages.contains("  de:\n    a_Name: Deutsch\n"));
		assertTrue(languages.contains("  fr:\n    a_Name: Fraincais\n"));
		assertTrue(console.contains("Metrics successful loaded."));
		assertEquals(Arrays.asList("en", "de", "fr"), ((zeugs) host.server.getPluginManager().getPlugins()[0]).languages);

		write(FOLDER + "languages.yml", languages.replace("Switch Language", "Pick Language"));
		write(FOLDER + "config.yml", "Itemnames:\n  Brick: '&6Coin'\n");
		start();
		assertTrue(read(FOLDER + "languages.yml").contains("a_Switch_Language: Pick Language\n"));
		assertEquals(3, console.split("Added new config entry! Please check!", -1).length - 1);
		assertTrue(read(FOLDER + "config.yml").contains("Brick: '&6Coin'\n  improveNames: true\nGeneral:\n  OverrideInv: true\n"));
	}
}
