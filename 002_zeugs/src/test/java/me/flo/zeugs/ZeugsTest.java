package me.flo.zeugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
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

/** Part 002 as the host loads it: plugin.yml, zeugs, onEnable, then the player's lines. */
public class ZeugsTest {
	static final File CONFIG = new File("plugins/Modern_Bedwars_Shop/config.yml");
	static final List<String> PLEASE_READ = Arrays.asList("§c********* INFO | PLEASE READ *********",
			"§cPlease configure Modern Bedwars Shop using /bwshop-config");
	Host host;
	Player p;

	@Before
	public void firstStart() throws Exception {
		if (Files.exists(Paths.get("plugins")))
			try (Stream<Path> all = Files.walk(Paths.get("plugins"))) {
				all.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		start(true);
	}

	void start(boolean op) throws Exception {
		host = new Host();
		host.load("plugin.yml");
		host.enable();
		p = host.player;
		p.setOp(op);
		host.join();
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
	public void startWritesConfigOnceAndRemindsOperators() throws Exception {
		assertEquals("# Set the Buy Item Names + Color Codes! It MUST (!) be the same Name+Color how the Item Names to buy have. #EnglishSkillZ\n"
				+ "Itemnames:\n  Brick: '&6Bronze'\n  Iron_Ingot: '&7Silver'\n  Gold_Ingot: '&eGold'\nGeneral:\n"
				+ "  nopermission: '&3[&aM-BW-Shop&3] &cYou don''t have permission to use this command.'\nconfigured: false\n", config());
		p.messages.clear();
		run("reload");
		assertEquals(PLEASE_READ, p.messages);

		String own = "Itemnames:\n  Brick: '&6Coin'\n  Iron_Ingot: '&7Silver'\n  Gold_Ingot: '&eGold'\nGeneral:\n  nopermission: nope\n";
		Files.write(CONFIG.toPath(), own.getBytes(StandardCharsets.UTF_8));
		start(false);
		assertEquals(own, config());
		run("/bwshop-gettestcash");
		assertEquals(Arrays.asList("nope"), p.messages);
	}
}
