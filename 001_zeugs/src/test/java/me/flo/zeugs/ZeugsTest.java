package me.flo.zeugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import host.Host;

/** Part 001 as the host loads it: plugin.yml, zeugs, onEnable, then the player's lines. */
public class ZeugsTest {
	static final File CONFIG = new File("plugins/Modern_Bedwars_Shop/config.yml");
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

	void start() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			host = new Host();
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

	String config() throws Exception {
		return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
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

	@Test
	public void startWritesConfigAndUpgradesAnOlderOne() throws Exception {
		assertTrue(config().startsWith("# Set the Buy Item Names + Color Codes!"));
		assertTrue(config().contains("Brick: '&6Bronze'\n  Iron_Ingot: '&7Silver'\n  Gold_Ingot: '&eGold'\n  improveNames: true"));
		assertTrue(config().contains("OverrideInv: true\n  OverrideTimeInTicks: 10\n  Metrics: true"));
		assertTrue(console.contains("Metrics successful loaded."));

		Files.write(CONFIG.toPath(), "Itemnames:\n  Brick: '&6Coin'\nGeneral:\n  nopermission: nope\n".getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals(3, console.split("Added new config entry! Please check!", -1).length - 1);
		assertTrue(config().contains("Brick: '&6Coin'\n  improveNames: true"));
		assertTrue(config().contains("nopermission: nope\n  OverrideInv: true\n  OverrideTimeInTicks: 10\n  Metrics: true"));
	}
}
