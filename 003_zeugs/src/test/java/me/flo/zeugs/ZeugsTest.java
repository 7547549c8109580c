/*
 * Exercises the shop plug-in with its single /bwshop command, per-player languages and stored
 * player data through the test host. start is overridden to give db and mdb fresh stores before
 * each enable. Other tests load another plug-in by name to test autoconfig, switch languages in
 * database.yml or on the kits page, and check that shop goods and currency carry readable names.
 * Assertions read chat, sounds, inventory counts, entities and the written YAML files.
 */
package me.flo.zeugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import host.PartTest;

/** Part 003 as the host loads it: plugin.yml, zeugs, onEnable, then the player's lines. */
public class ZeugsTest extends PartTest {
	/** db and mdb begin empty at each start, as in a new JVM. */
	@Override
	protected void start(boolean op, String... otherPlugins) throws Exception {
		// Replaced before super.start, so that the plug-in's enable step already sees the empty
		// stores.
		db.db = new YamlConfiguration();
		mdb.db = new YamlConfiguration();
		super.start(op, otherPlugins);
	}

	/**
	 * Display name of a stack; shop labels are compared through it.
	 */
	static String name(ItemStack stack) {
		return stack.getItemMeta().getDisplayName();
	}

	@Test
	public void startWritesConfigDatabaseAndLanguages() throws Exception {
		assertTrue(config().startsWith("# Set the Buy Item Names + Color Codes!"));
		assertTrue(config().contains("improveNames: true\nGeneral:\n"));
		assertTrue(new File(FOLDER + "database.yml").exists());
		String languages = read(FOLDER + "languages.yml");
		// languages.yml holds one block per language code, each with an a_Name.
		assertTrue(languages.contains("  en:\n    a_Name: English\n    a_Switch_Language: Switch Language\n"));
		assertTrue(languages.contains("  de:\n    a_Name: Deutsch\n"));
		assertTrue(languages.contains("  fr:\n    a_Name: Fraincais\n"));
		assertTrue(console.contains("Metrics successful loaded."));
		// The plug-in keeps the codes in file order and is read as the first registered plug-in.
		assertEquals(Arrays.asList("en", "de", "fr"), ((zeugs) host.server.getPluginManager().getPlugins()[0]).languages);

		// A changed label and a partial config are written before restarting: the label must
		// survive, and three missing config entries must be added after the kept Brick value.
		write(FOLDER + "languages.yml", languages.replace("Switch Language", "Pick Language"));
		write(FOLDER + "config.yml", "Itemnames:\n  Brick: '&6Coin'\n");
		start();
		assertTrue(read(FOLDER + "languages.yml").contains("a_Switch_Language: Pick Language\n"));
		assertEquals(3, console.split("Added new config entry! Please check!", -1).length - 1);
		assertTrue(config().contains("Brick: '&6Coin'\n  improveNames: true\nGeneral:\n  OverrideInv: true\n"));
	}

	@Test
	public void joinGivesEnglishOnce() throws Exception {
		// Joining stores English for the player, code en at index 0.
		assertTrue(read(FOLDER + "database.yml").contains("    lan: en\n    lanint: 0\n"));
		// An existing de entry at index 1 is kept over the restart rather than reset to English.
		write(FOLDER + "database.yml", read(FOLDER + "database.yml").replace("lan: en\n    lanint: 0", "lan: de\n    lanint: 1"));
		start();
		assertTrue(read(FOLDER + "database.yml").contains("    lan: de\n    lanint: 1\n"));
		// Setting a key to null removes it from both stores and from database.yml.
		db.addP(p, "old", 1);
		db.setP(p, "old", null);
		mdb.addO("old", 1);
		mdb.setO("old", null);
		assertFalse(db.contP(p, "old") || mdb.contO("old"));
		assertFalse(read(FOLDER + "database.yml").contains("old"));
	}

	@Test
	public void helpForOperatorsAndUnknownSubcommands() throws Exception {
		run("/bwshop");
		assertEquals("§3***** §aModern Bedwars Shop §3*****", p.messages.get(0));
		// Help lists the subcommands without hyphens, testcash among them.
		assertEquals("§3   §a/bwshop testcash", p.messages.get(6));
		run("/bwshop gettestcash");
		// gettestcash is not a subcommand here, so the same thirteen help lines come again at
		// indices 13 to 25.
		assertEquals(p.messages.subList(0, 13), p.messages.subList(13, 26));
		run("deop", "/bwshop", "/bwshop spawn");
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §cYou don't have permission to use this command.",
				"§3[§aBW-Shop§3] §cYou don't have permission to use this command."), p.messages.subList(26, 28));
		// Spawn run from the console reports success, yet neither it nor the denied player command
		// leaves a villager.
		assertTrue(fromConsole("bwshop spawn"));
		assertTrue(host.server.getWorld().getEntities().isEmpty());
	}

	@Test
	public void autoconfigReadsTheOtherPlugin() throws Exception {
		// With no matching plug-in loaded, autoconfig fails.
		run("/bwshop autoconfig");
		assertEquals("§3[§aBW-Shop§3] §cCan't configure automaticly! :/", last());

		// Loading the plug-in named bedwars lets autoconfig report it and write Bronze plus the
		// iron and gold material names.
		start("bedwars");
		run("/bwshop autoconfig");
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §aFound Bedwars v2.0 by AuthorAlpha",
				"§3[§aBW-Shop§3] §aConfig successful configurated!"), p.messages);
		assertTrue(config().contains("Brick: Bronze\n  Iron_Ingot: IRON_INGOT\n  Gold_Ingot: GOLD_INGOT\n"));

		// The bedwarsrel plug-in alone is not enough: autoconfig needs its config file, whose
		// three ressource names are then copied with their & codes as written.
		start("bedwarsrel");
		run("/bwshop autoconfig");
		assertEquals("§3[§aBW-Shop§3] §cCan't configure automaticly! :/", last());
		write("plugins/BedwarsRel/config.yml", "ressource:\n  bronze:\n    name: '&cBrick'\n  iron:\n    name: '&7Iron'\n  gold:\n    name: '&6Gold'\n");
		run("/bwshop autoconfig");
		assertEquals("§3[§aBW-Shop§3] §aConfig successful configurated!", last());
		assertTrue(config().contains("Brick: '&cBrick'\n  Iron_Ingot: '&7Iron'\n  Gold_Ingot: '&6Gold'\n"));
	}

	@Test
	public void thisisStoresTheNameInHand() throws Exception {
		run("hand CLAY_BRICK 1 &6Coin", "/bwshop thisis");
		assertEquals("§3[§aBW-Shop§3] §cUsage: /bwshop thisis <brick/iron/gold>", last());
		// An unknown argument gets the usage line too.
		run("/bwshop thisis wood");
		assertEquals("§3[§aBW-Shop§3] §cUsage: /bwshop-thisis <brick/iron/gold>", last());
		run("/bwshop thisis iron");
		assertEquals("§3[§aBW-Shop§3] §cItem in hand isn't (a) iron ingot.", last());
		run("/bwshop thisis brick");
		// Brick is stored as §6Coin, and an unnamed gold ingot is stored as GOLD_INGOT.
		assertTrue(config().contains("Brick: §6Coin\n"));
		run("hand GOLD_INGOT", "/bwshop thisis gold");
		assertTrue(config().contains("Gold_Ingot: GOLD_INGOT\n"));
		run("hand AIR", "/bwshop thisis gold");
		assertEquals("§3[§aBW-Shop§3] §cNo item found in the hand.", last());
	}

	@Test
	public void isthisComparesConfigAndHand() throws Exception {
		run("hand IRON_INGOT 1 &7Silver", "/bwshop isthis iron");
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §cConfig: §a§7Silver", "§3[§aBW-Shop§3] §cHand: §a§7Silver",
				"§3[§aBW-Shop§3] §cAnswer: §2Yes"), p.messages);
		run("hand IRON_INGOT", "/bwshop thisis iron", "/bwshop isthis iron");
		// thisis adds one message at index 3, so the second comparison fills indices 4 to 6; a
		// stored IRON_INGOT matches an unnamed ingot.
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §cConfig: §aIRON_INGOT", "§3[§aBW-Shop§3] §cHand: §aIRON_INGOT",
				"§3[§aBW-Shop§3] §cAnswer: §2Yes"), p.messages.subList(4, 7));
		// Once the stored name is IRON_INGOT, a §7Silver ingot no longer matches.
		run("hand IRON_INGOT 1 &7Silver", "/bwshop isthis iron");
		assertEquals("§3[§aBW-Shop§3] §cAnswer: §4No", last());
		run("/bwshop isthis gold");
		assertEquals("§3[§aBW-Shop§3] §cItem in hand isn't (a) gold ingot.", last());
		run("/bwshop isthis");
		assertEquals("§3[§aBW-Shop§3] §cUsage: /bwshop isthis <brick/iron/gold>", last());
	}

	@Test
	public void spawnMakesTheShopVillager() throws Exception {
		run("/bwshop spawn");
		assertEquals("§3[§aBW-Shop§3] §aShop Villager successful spawned!", last());
		assertEquals("VILLAGER \"§9Item Shop\" shown [SLOW amplifier 1000000 for 2147483647 ticks] BLACKSMITH",
				host.entity(1).toString());
	}

	@Test
	public void removeTakesTheNextHitWithinFiveSeconds() throws Exception {
		run("/bwshop spawn");
		assertTrue(host.hit(1).isCancelled());
		// A hit 99 ticks after remove still removes the villager.
		run("/bwshop remove", "wait 99");
		assertTrue(host.hit(1).isCancelled());
		assertEquals("§3[§aBW-Shop§3] §aVillager successful removed. :)", last());
		assertTrue(host.server.getWorld().getEntities().isEmpty());
		// One tick later, 100 after remove, the time-out arrives, so the new villager survives the
		// hit.
		run("/bwshop spawn", "wait 1");
		assertEquals("§3[§aBW-Shop§3] §cTime is out!", last());
		host.hit(1);
		assertEquals(1, host.server.getWorld().getEntities().size());
	}

	@Test
	public void testcashImprovesLongNamesOnly() throws Exception {
		// 128 is two stacks of 64 per currency; the gold name GOLD_INGOT is given out as §eGold
		// Ingot.
		run("hand GOLD_INGOT", "/bwshop thisis gold", "/bwshop testcash");
		assertEquals(128, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		assertEquals(128, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		assertEquals(128, count(p.getInventory(), Material.GOLD_INGOT, "§eGold Ingot"));
		// After the brick name becomes §6BRONZ, test cash bricks are named §6bronz and the shop
		// accepts them: one shift-left buy on slot 12 takes one of them.
		run("hand CLAY_BRICK 1 &6BRONZ", "/bwshop thisis brick", "hand AIR", "/bwshop testcash", "/bwshop spawn",
				"rightclick 1", "click 0", "click 12 SHIFT_LEFT");
		assertEquals(128 - 1, count(p.getInventory(), Material.CLAY_BRICK, "§6bronz"));
	}

	@Test
	public void rightClickOpensTheShopInThePlayersLanguage() throws Exception {
		run("villager", "rightclick 1");
		assertNull(p.getOpenInventory());
		run("/bwshop spawn", "rightclick 2");
		assertEquals("§bItem Shop", p.getOpenInventory().getName());
		assertEquals("§9Blocks", name(p.getOpenInventory().getItem(0)));
		// A chest opened 9 ticks after the shop is still swapped back; at 10 ticks the chest
		// stays.
		run("wait 9", "open Chest");
		assertEquals("§bItem Shop", p.getOpenInventory().getName());
		run("hand APPLE 5");
		// In the player's own inventory shift clicks are cancelled while plain left clicks pass.
		assertTrue(clickOwn(0, ClickType.SHIFT_LEFT).isCancelled());
		assertFalse(clickOwn(0, ClickType.LEFT).isCancelled());
		run("wait 1", "open Chest");
		assertEquals("Chest", p.getOpenInventory().getName());

		// Switching the stored language to de and restarting gives German page labels.
		write(FOLDER + "database.yml", read(FOLDER + "database.yml").replace("lan: en", "lan: de"));
		start();
		run("/bwshop spawn", "rightclick 1");
		assertEquals("§9Blöcke", name(p.getOpenInventory().getItem(0)));
		assertEquals("§9Tränke", name(p.getOpenInventory().getItem(7)));
	}

	@Test
	public void buyingNamesTheGoods() throws Exception {
		run("/bwshop spawn", "rightclick 1", "click 7");
		assertEquals(Arrays.asList("§bPotion of Healing", "§bPotion of Swiftness", "§bPotion of Fire Resistance",
				"§bPotion of Strength", "§bPotion of Regeneration"),
				Arrays.asList(name(p.getOpenInventory().getItem(11)), name(p.getOpenInventory().getItem(12)),
						name(p.getOpenInventory().getItem(13)), name(p.getOpenInventory().getItem(14)),
						name(p.getOpenInventory().getItem(15))));
		assertTrue(host.click(11, ClickType.LEFT).isCancelled());
		assertEquals(Sound.FIZZ, lastSound());
		assertEquals(Material.AIR, p.getItemOnCursor().getType());
		// Unnamed bricks cannot pay; the final click 7 plays a further sound, so the two fizzes
		// are the pair just before it.
		run("hand CLAY_BRICK 64", "click 0", "click 12 SHIFT_LEFT", "click 12 SHIFT_RIGHT", "click 7");
		assertEquals(Arrays.asList(Sound.FIZZ, Sound.FIZZ), p.sounds.subList(p.sounds.size() - 3, p.sounds.size() - 1));
		assertEquals(0, count(p.getInventory(), Material.SANDSTONE, "§bSandstone"));

		run("/bwshop testcash", "click 13 SHIFT_LEFT");
		// The fire resistance potion costs 5 gold and arrives under its potion name.
		assertEquals(1, count(p.getInventory(), Material.POTION, "§bPotion of Fire Resistance"));
		assertEquals(128 - 5, count(p.getInventory(), Material.GOLD_INGOT, "§eGold"));
		run("click 0", "click 12 SHIFT_RIGHT");
		assertEquals(64, count(p.getInventory(), Material.SANDSTONE, "§bSandstone"));
		run("click 12 RIGHT");
		// Shop goods carry readable names, here §bSandstone.
		assertEquals("SANDSTONE x64 d0 \"§bSandstone\"", p.getItemOnCursor().toString());
		p.setItemOnCursor(null);
		run("click 5");
		assertEquals("GOLDEN_APPLE x1 d0 \"§bGolden Apple\" lore[§33 §7Silver, §31 §aItem §6§5]",
				p.getOpenInventory().getItem(15).toString());
		run("click 15");
		assertEquals("GOLDEN_APPLE x1 d0 \"§bGolden Apple\"", p.getItemOnCursor().toString());
		assertEquals(128 - 3, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		// Bricks were spent only on two sandstone stacks at 16 each: 128 minus 32.
		assertEquals(128 - 16 - 16, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		p.setItemOnCursor(null);
		for (int i = 0; i < 36; i++)
			run("pickup BOW 1");
		// With the inventory full, the apple is still paid, 6 iron in all, and dropped as entity
		// 2.
		run("click 15 SHIFT_LEFT");
		assertEquals(128 - 6, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		assertEquals("DROPPED_ITEM GOLDEN_APPLE x1 d0 \"§bGolden Apple\"", host.entity(2).toString());
	}

	@Test
	public void kitsPageSwitchesLanguageAndSellsTheStarterKit() throws Exception {
		run("/bwshop spawn", "rightclick 1", "click 17");
		// The language item lists the current code and every language with its a_Name and code.
		assertEquals("PAPER x1 d0 \"§9Switch Language\" lore[§bCurrent: §aen, §b§1, §9Available:, §c- §bEnglish §b(§aen§b), "
				+ "§c- §bDeutsch §b(§ade§b), §c- §bFraincais §b(§afr§b)]", p.getOpenInventory().getItem(13).toString());
		// One click moves on to de, the next language, and stores both code and index.
		run("click 13");
		assertEquals("§9Wechsle Sprache", name(p.getOpenInventory().getItem(13)));
		assertTrue(read(FOLDER + "database.yml").contains("    lan: de\n    lanint: 1\n"));
		// A second click straight after leaves de in place.
		run("click 13");
		assertTrue(read(FOLDER + "database.yml").contains("    lan: de\n"));
		// With 100 ticks before each click, the choice moves on to fr and then wraps round to en
		// at index 0.
		run("wait 100", "click 13", "wait 100", "click 13");
		assertEquals("§bCurrent: §aen", p.getOpenInventory().getItem(13).getItemMeta().getLore().get(0));
		assertTrue(read(FOLDER + "database.yml").contains("    lan: en\n    lanint: 0\n"));

		// The kit price is 20 bronze: 19 leaves the bricks, 20 spends them all, and the kit goods
		// carry readable names.
		run("hand CLAY_BRICK 19 &6Bronze", "click 0");
		assertEquals(19, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		run("hand CLAY_BRICK 20 &6Bronze", "click 0");
		assertEquals(0, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		assertEquals(40, count(p.getInventory(), Material.SANDSTONE, "§bSandstone"));
		assertEquals(1, count(p.getInventory(), Material.LEATHER_BOOTS, "§bLeather Boots"));
		run("click 9");
		assertEquals("§9Blocks", name(p.getOpenInventory().getItem(0)));
	}

	@Test
	public void pickupRenamesConfiguredCurrency() throws Exception {
		// With iron named IRON_INGOT and gold named GOLD in the config, picked-up unnamed iron
		// gets the readable §7Iron Ingot, gold named GOLD becomes §eGOLD, and bricks keep their
		// names.
		write(FOLDER + "config.yml", config().replace("'&7Silver'", "IRON_INGOT").replace("'&eGold'", "GOLD"));
		start();
		run("pickup IRON_INGOT 3", "pickup GOLD_INGOT 2 GOLD", "pickup CLAY_BRICK 4 &6Bronze", "pickup CLAY_BRICK 1 &cOther");
		assertEquals(3, count(p.getInventory(), Material.IRON_INGOT, "§7Iron Ingot"));
		assertEquals(2, count(p.getInventory(), Material.GOLD_INGOT, "§eGOLD"));
		assertEquals(4, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		assertEquals(1, count(p.getInventory(), Material.CLAY_BRICK, "§cOther"));
	}
}
