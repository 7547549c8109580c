/*
 * Runs the shop plug-in through the test host with its operator reminder. The config is written
 * once with configured: false, and operators are reminded on start until /bwshop-config done; the
 * config command lists and sets item names. The remaining tests check help, the villager spawn,
 * the remove and kill windows, test cash, the shop inventory and buying at the labelled prices,
 * asserting on chat, sounds, inventory counts and entities.
 */
package me.flo.zeugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

import host.PartTest;

/** Part 002 as the host loads it: plugin.yml, zeugs, onEnable, then the player's lines. */
public class ZeugsTest extends PartTest {
	/**
	 * The two reminder lines an operator gets while the config is not marked configured.
	 */
	static final List<String> PLEASE_READ = Arrays.asList("§c********* INFO | PLEASE READ *********",
			"§cPlease configure Modern Bedwars Shop using /bwshop-config");

	@Test
	public void startWritesConfigOnceAndRemindsOperators() throws Exception {
		// The whole file must match: YAML doubles the apostrophe inside don''t, and configured
		// starts false.
		assertEquals("# Set the Buy Item Names + Color Codes! It MUST (!) be the same Name+Color how the Item Names to buy have. #EnglishSkillZ\n"
				+ "Itemnames:\n  Brick: '&6Bronze'\n  Iron_Ingot: '&7Silver'\n  Gold_Ingot: '&eGold'\nGeneral:\n"
				+ "  nopermission: '&3[&aM-BW-Shop&3] &cYou don''t have permission to use this command.'\nconfigured: false\n", config());
		p.messages.clear();
		// A reload enables the plug-in again without a new join, and the reminder is sent all the
		// same.
		run("reload");
		assertEquals(PLEASE_READ, p.messages);

		// A config without the configured key is left exactly as written by a non-operator start,
		// and its nopermission text is then used verbatim.
		String own = "Itemnames:\n  Brick: '&6Coin'\n  Iron_Ingot: '&7Silver'\n  Gold_Ingot: '&eGold'\nGeneral:\n  nopermission: nope\n";
		write(FOLDER + "config.yml", own);
		start(false);
		assertEquals(own, config());
		run("/bwshop-gettestcash");
		assertEquals(Arrays.asList("nope"), p.messages);
	}

	@Test
	public void joinRemindsOperatorsUntilConfigured() throws Exception {
		assertEquals(PLEASE_READ, p.messages);
		// A non-operator start gets no reminder.
		start(false);
		assertTrue(p.messages.isEmpty());
		start(true);
		// Once done marks the config configured, an operator start stays silent too.
		run("/bwshop-config done");
		start(true);
		assertTrue(p.messages.isEmpty());
	}

	@Test
	public void helpForOperatorsOnly() throws Exception {
		run("/bwshop-help");
		// The first two messages are the reminder, so help fills indices 2 to 5.
		assertEquals(Arrays.asList("§3***** §aModern Bedwars Shop §3*****", "§3*** §a/bwshop-spawn §8: §6Spawn a Shop Villager",
				"§3*** §a/bwshop-kill §8: §6Kill a Shop Villager", "§3*** §a/bwshop-gettestcash §8: §6Get BW-Cash for tests."),
				p.messages.subList(2, 6));
		run("deop", "/bwshop-help", "/bwshop-spawn");
		// Help took exactly four lines after the reminder, hence indices 6 and 7 for the two
		// denials.
		assertEquals(Arrays.asList("§3[§aM-BW-Shop§3] §cYou don't have permission to use this command.",
				"§3[§aM-BW-Shop§3] §cYou don't have permission to use this command."), p.messages.subList(6, 8));
		assertTrue(host.server.getWorld().getEntities().isEmpty());
		// Help run from the console reports success.
		assertTrue(fromConsole("bwshop-help"));
	}

	@Test
	public void configListsAndSetsItemNames() throws Exception {
		run("/bwshop-config");
		assertEquals(Arrays.asList("§3***** §aMBW-Shop Config Tool (Lite) §3*****", "§c§lItemnames:", "§cBrick: §a§6Bronze",
				"§cIron_Ingot: §a§7Silver", "§cGold_Ingot: §a§eGold", " ",
				"§aUse 'bwshop-config <PathName (bsp. Brick)> <Value>' to set a value.",
				"§aUse 'bwshop-config done' to set the config to status 'configured'"), p.messages.subList(2, 10));
		run("/bwshop-config Brick &6Coin");
		assertEquals("§c'Brick'§a was set to §c'&6Coin'", last());
		assertTrue(config().contains("Brick: '&6Coin'"));
		// An unknown path is refused and nothing is added to the file.
		run("/bwshop-config Wood &6Coin");
		assertEquals("PathName did not exist.", last());
		assertTrue(!config().contains("Wood"));
		// Any other single argument only repeats the done hint.
		run("/bwshop-config maybe");
		assertEquals("§aUse 'bwshop-config done' to set the config to status 'configured'", last());
		run("/bwshop-config done");
		assertEquals("§aConfiguration done!", last());
		assertTrue(config().contains("configured: true"));
	}

	@Test
	public void spawnMakesTheShopVillager() throws Exception {
		run("/bwshop-spawn");
		assertEquals("§3[§aM-BW-Shop§3] Shop Villager successful spawned!", last());
		assertEquals("VILLAGER \"§9Item Shop\" shown [SLOW amplifier 1000000 for 2147483647 ticks] BLACKSMITH",
				host.entity(1).toString());
	}

	@Test
	public void removeAndKillTakeTheNextHitWithinFiveSeconds() throws Exception {
		// Two villagers are spawned, so one is left after the first removal.
		run("/bwshop-spawn", "/bwshop-spawn");
		assertTrue(host.hit(1).isCancelled());
		run("/bwshop-remove", "wait 99");
		assertTrue(host.hit(1).isCancelled());
		assertEquals("§3[§aM-BW-Shop§3] Villager successful removed. :)", last());
		run("wait 1");
		assertEquals("§3[§aM-BW-Shop§3] Time is out!", last());
		// A kill left waiting 100 ticks times out like remove, and the later hit leaves the
		// villager in place.
		run("/bwshop-kill", "wait 100");
		assertEquals("§3[§aM-BW-Shop§3] Time is out!", last());
		host.hit(1);
		assertEquals(1, host.server.getWorld().getEntities().size());
		// An immediate kill followed by a hit empties the world.
		run("/bwshop-kill");
		host.hit(1);
		assertTrue(host.server.getWorld().getEntities().isEmpty());
	}

	@Test
	public void testcashGivesConfiguredNames() throws Exception {
		run("/bwshop-gettestcash");
		assertEquals(192, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		assertEquals(192, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		assertEquals(192, count(p.getInventory(), Material.GOLD_INGOT, "§eGold"));
	}

	@Test
	public void rightClickOpensTheShop() throws Exception {
		run("villager", "rightclick 1");
		assertNull(p.getOpenInventory());
		run("/bwshop-spawn", "rightclick 2");
		Inventory shop = p.getOpenInventory();
		assertEquals("§bItem Shop", shop.getName());
		assertEquals(18, shop.getSize());
		assertEquals("SANDSTONE x1 d0 \"§9Blocks\"", shop.getItem(0).toString());
		assertEquals("STAINED_GLASS_PANE x1 d7 \"§9Kits >>\" lore[§f§1, §aSwitch to Kits]", shop.getItem(17).toString());
		run("hand APPLE 5");
		// In the player's own inventory a shift click, which would move items into the shop, is
		// cancelled, while a plain left click is allowed.
		assertTrue(clickOwn(0, ClickType.SHIFT_LEFT).isCancelled());
		assertFalse(clickOwn(0, ClickType.LEFT).isCancelled());
	}

	@Test
	public void buyingTakesThePriceOnTheLabel() throws Exception {
		run("/bwshop-spawn", "rightclick 1", "click 4");
		// Page 4, slot 15 sells one arrow for 5 bronze, as its lore says.
		assertEquals("ARROW x1 d0 lore[§35 §6Bronze, §31 §aItem §5§5]", p.getOpenInventory().getItem(15).toString());
		assertTrue(host.click(15, ClickType.SHIFT_LEFT).isCancelled());
		assertEquals(Sound.FIZZ, lastSound());
		assertEquals(0, count(p.getInventory(), Material.ARROW, null));
		// Unnamed bricks are not currency, so both shift buys fizz.
		run("hand CLAY_BRICK 64", "click 15 SHIFT_LEFT", "click 15 SHIFT_RIGHT");
		assertEquals(Arrays.asList(Sound.FIZZ, Sound.FIZZ), p.sounds.subList(p.sounds.size() - 2, p.sounds.size()));
		assertEquals(0, count(p.getInventory(), Material.ARROW, null));

		run("/bwshop-gettestcash", "click 15 SHIFT_LEFT");
		assertEquals(1, count(p.getInventory(), Material.ARROW, null));
		assertEquals(192 - 5, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		run("click 5");
		// Page 5, slot 15 sells a golden apple for 3 silver.
		assertEquals("GOLDEN_APPLE x1 d0 lore[§33 §7Silver, §31 §aItem §6§5]", p.getOpenInventory().getItem(15).toString());
		run("click 15 LEFT");
		assertEquals("GOLDEN_APPLE x1 d0", p.getItemOnCursor().toString());
		assertEquals(192 - 3, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		run("click 0", "click 12 SHIFT_RIGHT");
		assertEquals(64, count(p.getInventory(), Material.SANDSTONE, null));
		run("click 12 RIGHT");
		assertEquals("SANDSTONE x64 d0", p.getItemOnCursor().toString());
		// 192 minus 5 for the arrow and 16 for each sandstone stack leaves 155.
		assertEquals(192 - 5 - 16 - 16, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		for (int i = 0; i < 36; i++)
			run("pickup BOW 1");
		// With the inventory full, both purchases are still paid and fall into the world as
		// entities 2 and 3.
		run("click 12 SHIFT_RIGHT", "click 13 SHIFT_LEFT");
		assertEquals(192 - 5 - 16 - 16 - 16 - 3, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		assertEquals("DROPPED_ITEM SANDSTONE x64 d0", host.entity(2).toString());
		assertEquals("DROPPED_ITEM GLOWSTONE x1 d0", host.entity(3).toString());
	}

	@Test
	public void starterKitCostsTwentyBricks() throws Exception {
		run("/bwshop-spawn", "rightclick 1", "click 17");
		assertEquals("§9Starter", p.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		// 19 bronze is one short; exactly 20 buys the kit.
		run("hand CLAY_BRICK 19 &6Bronze", "click 0");
		assertEquals(Sound.FIZZ, lastSound());
		assertEquals(19, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		run("hand CLAY_BRICK 20 &6Bronze", "click 0");
		assertEquals(0, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		for (Material m : new Material[] { Material.WOOD_PICKAXE, Material.LEATHER_HELMET, Material.LEATHER_LEGGINGS,
				Material.LEATHER_BOOTS, Material.COOKED_BEEF })
			assertEquals(1, count(p.getInventory(), m, null));
		assertEquals(40, count(p.getInventory(), Material.SANDSTONE, null));
		run("click 9");
		assertEquals("§9Blocks", p.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
	}
}
