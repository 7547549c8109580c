/*
 * Drives the shop plug-in through the test host, one console-style line at a time via run, and
 * asserts on what follows. It covers the written and upgraded config, operator-only commands, the
 * shop villager and its remove window, the shop pages and price lore, buying with named currency,
 * the starter kit and the renaming of picked-up currency. Checks read chat messages, sounds,
 * inventory counts, world entities and the config text.
 */
package me.flo.zeugs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

import host.PartTest;

/** Part 001 as the host loads it: plugin.yml, zeugs, onEnable, then the player's lines. */
public class ZeugsTest extends PartTest {
	@Test
	public void startWritesConfigAndUpgradesAnOlderOne() throws Exception {
		assertTrue(config().startsWith("# Set the Buy Item Names + Color Codes!"));
		assertTrue(config().contains("Brick: '&6Bronze'\n  Iron_Ingot: '&7Silver'\n  Gold_Ingot: '&eGold'\n  improveNames: true"));
		assertTrue(config().contains("OverrideInv: true\n  OverrideTimeInTicks: 10\n  Metrics: true"));
		assertTrue(console.contains("Metrics successful loaded."));

		// A partial config with custom brick and nopermission values is written before restarting,
		// so start must add the missing keys and keep these two.
		write(FOLDER + "config.yml", "Itemnames:\n  Brick: '&6Coin'\nGeneral:\n  nopermission: nope\n");
		start();
		// split with limit -1 keeps a trailing empty piece, so pieces minus one counts every
		// notice, even one at the very end: "a N b N" split on N gives three pieces, hence two.
		assertEquals(3, console.split("Added new config entry! Please check!", -1).length - 1);
		assertTrue(config().contains("Brick: '&6Coin'\n  improveNames: true"));
		assertTrue(config().contains("nopermission: nope\n  OverrideInv: true\n  OverrideTimeInTicks: 10\n  Metrics: true"));
	}

	@Test
	public void helpForOperatorsOnly() throws Exception {
		run("/bwshop-help");
		assertEquals("§3***** §aModern Bedwars Shop §3*****", p.messages.get(0));
		assertTrue(p.messages.contains("§3   §a/bwshop-isthis <brick/iron/gold>"));
		// deop only clears the op flag, so both following commands are denied.
		run("deop", "/bwshop-help", "/bwshop-spawn");
		// Help printed eleven lines, indices 0 to 10, so the denials sit at 11 and 12.
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §cYou don't have permission to use this command.",
				"§3[§aBW-Shop§3] §cYou don't have permission to use this command."), p.messages.subList(11, 13));
		assertTrue(host.server.getWorld().getEntities().isEmpty());
	}

	@Test
	public void thisisStoresTheNameInHand() throws Exception {
		run("hand CLAY_BRICK 1 &6Coin", "/bwshop-thisis");
		assertEquals("§3[§aBW-Shop§3] §cUsage: /bwshop-thisis <brick/iron/gold>", last());
		run("/bwshop-thisis wood");
		assertEquals("§3[§aBW-Shop§3] §cUsage: /bwshop-thisis <brick/iron/gold>", last());
		run("/bwshop-thisis gold");
		assertEquals("§3[§aBW-Shop§3] §cItem in hand isn't (a) gold ingot.", last());
		run("/bwshop-thisis brick");
		// The stored name has its colour code already translated: §6Coin, not &6Coin.
		assertTrue(config().contains("Brick: §6Coin"));
		// An item without a display name is stored under its material name.
		run("hand IRON_INGOT", "/bwshop-thisis iron");
		assertEquals("§3[§aBW-Shop§3] §aSet §ciron name §ato §c\"IRON_INGOT\"§a.", last());
		assertTrue(config().contains("Iron_Ingot: IRON_INGOT"));
		run("hand AIR", "/bwshop-thisis brick");
		assertEquals("§3[§aBW-Shop§3] §cNo item found in the hand.", last());
	}

	@Test
	public void isthisComparesConfigAndHand() throws Exception {
		run("hand CLAY_BRICK 1 &6Bronze", "/bwshop-isthis brick");
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §cConfig: §a§6Bronze", "§3[§aBW-Shop§3] §cHand: §a§6Bronze",
				"§3[§aBW-Shop§3] §cAnswer: §2Yes"), p.messages);
		// thisis adds one message at index 3, so the second comparison fills indices 4 to 6.
		run("hand CLAY_BRICK 1 &6Coin", "/bwshop-thisis brick", "/bwshop-isthis brick");
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §cConfig: §a§6Coin", "§3[§aBW-Shop§3] §cHand: §a§6Coin",
				"§3[§aBW-Shop§3] §cAnswer: §2Yes"), p.messages.subList(4, 7));
		// An unnamed brick shows its material name and no longer matches the stored §6Coin.
		run("hand CLAY_BRICK", "/bwshop-isthis brick");
		assertEquals(Arrays.asList("§3[§aBW-Shop§3] §cConfig: §a§6Coin", "§3[§aBW-Shop§3] §cHand: §aCLAY_BRICK",
				"§3[§aBW-Shop§3] §cAnswer: §4No"), p.messages.subList(7, 10));
		run("/bwshop-isthis iron");
		assertEquals("§3[§aBW-Shop§3] §cItem in hand isn't (a) iron ingot.", last());
	}

	@Test
	public void spawnMakesTheShopVillager() throws Exception {
		run("/bwshop-spawn");
		assertEquals("§3[§aBW-Shop§3] §aShop Villager successful spawned!", last());
		assertEquals("VILLAGER \"§9Item Shop\" shown [SLOW amplifier 1000000 for 2147483647 ticks] BLACKSMITH",
				host.entity(1).toString());
	}

	@Test
	public void removeTakesTheNextHitWithinFiveSeconds() throws Exception {
		run("/bwshop-spawn");
		// Hits on the shop villager are cancelled even with no remove pending.
		assertTrue(host.hit(1).isCancelled());
		// A hit 99 ticks after /bwshop-remove is still inside the window and removes the villager.
		run("/bwshop-remove", "wait 99");
		assertTrue(host.hit(1).isCancelled());
		assertEquals("§3[§aBW-Shop§3] §aVillager successful removed. :)", last());
		assertTrue(host.server.getWorld().getEntities().isEmpty());
		// One more tick, 100 after the command, still brings the time-out message.
		run("wait 1");
		assertEquals("§3[§aBW-Shop§3] §cTime is out!", last());
		// After the full 100 ticks the hit no longer removes, and the villager stays.
		run("/bwshop-spawn", "/bwshop-remove", "wait 100");
		assertEquals("§3[§aBW-Shop§3] §cTime is out!", last());
		assertTrue(host.hit(1).isCancelled());
		assertEquals(1, host.server.getWorld().getEntities().size());
	}

	@Test
	public void testcashGivesImprovedNames() throws Exception {
		run("/bwshop-gettestcash");
		// 192 is three stacks of 64 per currency.
		assertEquals(192, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		assertEquals(192, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		assertEquals(192, count(p.getInventory(), Material.GOLD_INGOT, "§eGold"));
	}

	@Test
	public void rightClickOpensTheShopAndOverridesOtherInventories() throws Exception {
		run("villager", "rightclick 1");
		assertNull(p.getOpenInventory());
		// The plain villager is entity 1, so the shop villager is entity 2.
		run("/bwshop-spawn", "rightclick 2");
		Inventory shop = p.getOpenInventory();
		assertEquals("§bItem Shop", shop.getName());
		assertEquals(18, shop.getSize());
		assertEquals("SANDSTONE x1 d0 \"§9Blocks\"", shop.getItem(0).toString());
		assertEquals("TNT x1 d0 \"§9Special\"", shop.getItem(8).toString());
		assertEquals("STAINED_GLASS_PANE x1 d7 \" \"", shop.getItem(9).toString());
		assertEquals("STAINED_GLASS_PANE x1 d7 \"§9Kits >>\" lore[§f§1, §aSwitch to Kits]", shop.getItem(17).toString());
		// Another inventory opened 9 ticks after the shop is swapped back to the shop, while 19
		// ticks after it the chest stays; the config sets OverrideTimeInTicks to 10.
		run("wait 9", "open Chest");
		assertEquals("§bItem Shop", p.getOpenInventory().getName());
		run("wait 10", "open Chest");
		assertEquals("Chest", p.getOpenInventory().getName());
	}

	@Test
	public void buyingTakesTheNamedCurrency() throws Exception {
		run("/bwshop-spawn", "rightclick 1", "click 0");
		assertEquals("GLOWSTONE x1 d0 lore[§33 §6Bronze, §31 §aItem §1§2]", p.getOpenInventory().getItem(13).toString());
		assertTrue(host.click(12, ClickType.LEFT).isCancelled());
		assertEquals(Sound.FIZZ, lastSound());
		assertEquals(Material.AIR, p.getItemOnCursor().getType());
		// An unnamed brick stack is not the §6Bronze currency, so both shift buys fizz.
		run("hand CLAY_BRICK 64", "click 12 SHIFT_LEFT", "click 12 SHIFT_RIGHT");
		assertEquals(Arrays.asList(Sound.FIZZ, Sound.FIZZ), p.sounds.subList(p.sounds.size() - 2, p.sounds.size()));
		assertEquals(0, count(p.getInventory(), Material.SANDSTONE, null));

		run("/bwshop-gettestcash", "click 12 SHIFT_RIGHT");
		assertEquals(64, count(p.getInventory(), Material.SANDSTONE, null));
		run("click 13 SHIFT_LEFT");
		assertEquals(1, count(p.getInventory(), Material.GLOWSTONE, null));
		// A right click puts the bought stack on the cursor rather than into the inventory; the
		// cursor is then cleared so the following left buy can land there.
		run("click 12 RIGHT");
		assertEquals("SANDSTONE x64 d0", p.getItemOnCursor().toString());
		p.setItemOnCursor(null);
		run("click 13 LEFT");
		assertEquals("GLOWSTONE x1 d0", p.getItemOnCursor().toString());
		// 192 minus 16 for each of the two sandstone stacks and 3 for each of the two glowstone
		// buys leaves 154.
		assertEquals(192 - 16 - 3 - 16 - 3, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		run("click 3", "click 14 SHIFT_LEFT");
		assertTrue(p.getInventory().toString().contains(": GOLD_SWORD x1 d0 ench{DURABILITY=1, DAMAGE_ALL=3}"));
		assertEquals(192 - 7, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		// Bows picked up one by one fill the inventory, so the next purchase has no free slot.
		for (int i = 0; i < 36; i++)
			run("pickup BOW 1");
		// That second sword is still paid, 14 iron in all, and is dropped as entity 2 beside the
		// villager.
		run("click 14 SHIFT_LEFT");
		assertEquals(192 - 14, count(p.getInventory(), Material.IRON_INGOT, "§7Silver"));
		assertEquals("DROPPED_ITEM GOLD_SWORD x1 d0 ench{DURABILITY=1, DAMAGE_ALL=3}", host.entity(2).toString());
	}

	@Test
	public void starterKitCostsTwentyBricks() throws Exception {
		run("/bwshop-spawn", "rightclick 1", "click 17");
		assertEquals("§9Starter", p.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		// 19 bronze is one short of the price, so nothing is taken.
		run("hand CLAY_BRICK 19 &6Bronze", "click 0");
		assertEquals(Sound.FIZZ, lastSound());
		assertEquals(19, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		// Exactly 20 buys the kit and spends every brick.
		run("hand CLAY_BRICK 20 &6Bronze", "click 0");
		assertEquals(0, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		for (Material m : new Material[] { Material.WOOD_PICKAXE, Material.LEATHER_HELMET, Material.LEATHER_LEGGINGS,
				Material.LEATHER_BOOTS, Material.COOKED_BEEF })
			assertEquals(1, count(p.getInventory(), m, null));
		assertEquals(40, count(p.getInventory(), Material.SANDSTONE, null));
		run("click 9");
		assertEquals("§9Blocks", p.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
	}

	@Test
	public void pickupRenamesConfiguredCurrency() throws Exception {
		// A named bronze brick keeps its name, while a brick with another name and an apple
		// carrying the bronze name are left as picked up.
		run("pickup CLAY_BRICK 5 &6Bronze", "pickup IRON_INGOT 3", "pickup CLAY_BRICK 2 &cOther", "pickup APPLE 1 &6Bronze");
		assertEquals(5, count(p.getInventory(), Material.CLAY_BRICK, "§6Bronze"));
		assertEquals(3, count(p.getInventory(), Material.IRON_INGOT, null));
		assertEquals(2, count(p.getInventory(), Material.CLAY_BRICK, "§cOther"));
		assertEquals(1, count(p.getInventory(), Material.APPLE, "§6Bronze"));
		// With the iron name set to the material name, an unnamed iron ingot that is picked up
		// gets the readable name §7Iron Ingot.
		run("hand IRON_INGOT", "/bwshop-thisis iron", "hand AIR", "pickup IRON_INGOT 4");
		assertEquals(4, count(p.getInventory(), Material.IRON_INGOT, "§7Iron Ingot"));
		assertFalse(p.messages.isEmpty());
	}
}
