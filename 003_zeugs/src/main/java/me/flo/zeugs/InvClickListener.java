/*
 * Runs the "Item Shop" chest menu: each click in the shop is cancelled and then read as a
 * purchase, a menu button, a language switch or a category choice. Purchases and page contents are
 * delegated to the plugin object (buy, setInvItem, setInvItemEnch, setInvItemPot, clearInv). A
 * category page tags each product with a two-code string, and later clicks on that product are
 * matched back to it through idcheck. Category pages are filled with price labels built from the
 * configured currency names, which may first be normalised. The shop is also guarded against
 * shift-clicks from the player's own inventory.
 */
package me.flo.zeugs;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InvClickListener implements Listener {
	/**
	 * Owning plugin; it supplies shop helpers, category template stacks, the language list, the
	 * cooldown set and the config, so the listener only works once the plugin has set these up.
	 */
	private zeugs plugin;

	/**
	 * Registers itself with the plugin manager, so constructing the listener is all that is needed
	 * to start receiving click events.
	 */
	public InvClickListener(zeugs pl) {
		plugin = pl;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Runs at HIGHEST priority, so its cancellation decisions come after handlers registered at
	 * lower priorities.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInvClick(InventoryClickEvent e) {
		// A shift-click in the player's own inventory would move the stack into the open shop,
		// where it is lost when the shop is cleared.
		if (e.isShiftClick() && e.getInventory().getName().equals(ChatColor.AQUA + "Item Shop"))
			e.setCancelled(true);
		// Clicks outside the inventory window have no clicked inventory; both null checks stop the
		// name comparison below from throwing.
		if (e.getClickedInventory() == null)
			return;
		if (e.getClickedInventory().getName() == null)
			return;
		// Only clicks inside the shop window itself are handled further; the shop is recognised
		// purely by its aqua-coloured title.
		if (e.getClickedInventory().getName().equals(ChatColor.AQUA + "Item Shop")) {
			Inventory inv = e.getClickedInventory();
			Player p = (Player) e.getWhoClicked();
			// enchantments
			Enchantment unbr = Enchantment.DURABILITY;
			Enchantment eff = Enchantment.DIG_SPEED;
			Enchantment shar = Enchantment.DAMAGE_ALL;
			Enchantment prot = Enchantment.PROTECTION_ENVIRONMENTAL;
			Enchantment inf = Enchantment.ARROW_INFINITE;
			Enchantment bkno = Enchantment.ARROW_KNOCKBACK;
			Enchantment bdmg = Enchantment.ARROW_DAMAGE;
			// items
			ItemStack bloecke = plugin.bloecke;
			ItemStack spitzhacken = plugin.spitzhacken;
			ItemStack ruestungen = plugin.ruestungen;
			ItemStack schwerter = plugin.schwerter;
			ItemStack boegen = plugin.boegen;
			ItemStack nahrung = plugin.nahrung;
			ItemStack kisten = plugin.kisten;
			ItemStack traenke = plugin.traenke;
			ItemStack spezial = plugin.spezial;
			// names
			String brickname = ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Itemnames.Brick"));
			String ironname = ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Itemnames.Iron_Ingot"));
			String goldname = ChatColor.translateAlternateColorCodes('&',
					plugin.getConfig().getString("Itemnames.Gold_Ingot"));

			// Every click in the shop is cancelled, so items can never be taken out of or put into
			// the menu; purchases are handed out by buy instead.
			e.setCancelled(true);
			// The shift state is forwarded to every buy call, so the same product click can behave
			// differently with shift held.
			boolean shift = false;
			if (e.isShiftClick())
				shift = true;
			// Named flags for the potion argument of buy: only POTION entries pass yes together
			// with a data value, all others pass no and 0.
			boolean no = false;
			boolean yes = true;

			// buying
			if (e.getCurrentItem() != null && e.getCurrentItem().getItemMeta() != null) {
				ClickType clicktype = e.getClick();
				// 1.blöcke
				// sandstein
				if (plugin.idcheck(e.getCurrentItem(), "§1§1")) {
					plugin.buy(1, 1, Material.SANDSTONE, 4, p, shift, false, clicktype, e, true, null, 0, null, 0, null,
							0, no, 0);
				}
				// glowstone
				if (plugin.idcheck(e.getCurrentItem(), "§1§2")) {
					plugin.buy(1, 3, Material.GLOWSTONE, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null,
							0, no, 0);
				}
				// enderstone
				if (plugin.idcheck(e.getCurrentItem(), "§1§3")) {
					plugin.buy(1, 7, Material.ENDER_STONE, 1, p, shift, false, clicktype, e, true, null, 0, null, 0,
							null, 0, no, 0);
				}
				// 2.spitzhacken
				// holzspitzhacke
				if (plugin.idcheck(e.getCurrentItem(), "§2§1")) {
					// Tools, armour and swords pass up to three (enchantment, level) pairs in the
					// same order the category page uses, so the bought item matches the one
					// displayed.
					plugin.buy(1, 3, Material.WOOD_PICKAXE, 1, p, shift, false, clicktype, e, false, eff, 1, unbr, 1,
							null, 0, no, 0);
				}
				// steinspitzhacke
				if (plugin.idcheck(e.getCurrentItem(), "§2§2")) {
					plugin.buy(2, 2, Material.STONE_PICKAXE, 1, p, shift, false, clicktype, e, false, eff, 1, unbr, 1,
							null, 0, no, 0);
				}
				// eisenspitzhacke
				if (plugin.idcheck(e.getCurrentItem(), "§2§3")) {
					plugin.buy(3, 2, Material.IRON_PICKAXE, 1, p, shift, false, clicktype, e, false, eff, 2, unbr, 1,
							null, 0, no, 0);
				}
				// 3.rüstungen
				// leder-helm
				if (plugin.idcheck(e.getCurrentItem(), "§3§1")) {
					plugin.buy(1, 1, Material.LEATHER_HELMET, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 1,
							null, 0, no, 0);
				}
				// leder-legs
				if (plugin.idcheck(e.getCurrentItem(), "§3§2")) {
					plugin.buy(1, 1, Material.LEATHER_LEGGINGS, 1, p, shift, false, clicktype, e, false, unbr, 1, prot,
							1, null, 0, no, 0);
				}
				// leder-boots
				if (plugin.idcheck(e.getCurrentItem(), "§3§3")) {
					plugin.buy(1, 1, Material.LEATHER_BOOTS, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 1,
							null, 0, no, 0);
				}
				// chain-chest
				if (plugin.idcheck(e.getCurrentItem(), "§3§4")) {
					plugin.buy(2, 1, Material.CHAINMAIL_CHESTPLATE, 1, p, shift, false, clicktype, e, false, unbr, 1,
							prot, 1, null, 0, no, 0);
				}
				// chain-chest-1
				if (plugin.idcheck(e.getCurrentItem(), "§3§5")) {
					plugin.buy(2, 3, Material.CHAINMAIL_CHESTPLATE, 1, p, shift, false, clicktype, e, false, unbr, 1,
							prot, 2, null, 0, no, 0);
				}
				// chain-chest-2
				if (plugin.idcheck(e.getCurrentItem(), "§3§6")) {
					plugin.buy(2, 7, Material.CHAINMAIL_CHESTPLATE, 1, p, shift, false, clicktype, e, false, unbr, 1,
							prot, 3, null, 0, no, 0);
				}
				// 4.schwerter
				// stick
				if (plugin.idcheck(e.getCurrentItem(), "§4§1")) {
					plugin.buy(1, 8, Material.WOOD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1,
							Enchantment.KNOCKBACK, 1, null, 0, no, 0);
				}
				// gold
				if (plugin.idcheck(e.getCurrentItem(), "§4§2")) {
					plugin.buy(2, 1, Material.GOLD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1, shar, 1,
							null, 0, no, 0);
				}
				// gold1
				if (plugin.idcheck(e.getCurrentItem(), "§4§3")) {
					plugin.buy(2, 3, Material.GOLD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1, shar, 2,
							null, 0, no, 0);
				}
				// gold2
				if (plugin.idcheck(e.getCurrentItem(), "§4§4")) {
					plugin.buy(2, 7, Material.GOLD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1, shar, 3,
							null, 0, no, 0);
				}
				// 5.boegen
				// holzbogen
				if (plugin.idcheck(e.getCurrentItem(), "§5§1")) {
					plugin.buy(2, 10, Material.BOW, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0,
							no, 0);
				}
				// holzbogen1
				if (plugin.idcheck(e.getCurrentItem(), "§5§2")) {
					plugin.buy(3, 3, Material.BOW, 1, p, shift, false, clicktype, e, false, inf, 1, null, 0, null, 0,
							no, 0);
				}
				// holzbogen2
				if (plugin.idcheck(e.getCurrentItem(), "§5§3")) {
					plugin.buy(3, 7, Material.BOW, 1, p, shift, false, clicktype, e, false, inf, 1, bdmg, 1, null, 0,
							no, 0);
				}
				// holzbogen3
				if (plugin.idcheck(e.getCurrentItem(), "§5§4")) {
					// The top bow is the only entry using all three enchantment pairs: infinity 1,
					// power 2 and punch 1, at a price of 13 gold.
					plugin.buy(3, 13, Material.BOW, 1, p, shift, false, clicktype, e, false, inf, 1, bdmg, 2, bkno, 1,
							no, 0);
				}
				// pfeil
				if (plugin.idcheck(e.getCurrentItem(), "§5§5")) {
					plugin.buy(1, 5, Material.ARROW, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0,
							no, 0);
				}
				// 6.nahrung
				// apfel
				if (plugin.idcheck(e.getCurrentItem(), "§6§1")) {
					plugin.buy(1, 2, Material.APPLE, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0,
							no, 0);
				}
				// brot
				if (plugin.idcheck(e.getCurrentItem(), "§6§2")) {
					plugin.buy(1, 3, Material.BREAD, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0,
							no, 0);
				}
				// steak
				if (plugin.idcheck(e.getCurrentItem(), "§6§3")) {
					plugin.buy(1, 4, Material.COOKED_BEEF, 1, p, shift, false, clicktype, e, true, null, 0, null, 0,
							null, 0, no, 0);
				}
				// kuchen
				if (plugin.idcheck(e.getCurrentItem(), "§6§4")) {
					plugin.buy(1, 5, Material.CAKE, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0,
							no, 0);
				}
				// goldap
				if (plugin.idcheck(e.getCurrentItem(), "§6§5")) {
					plugin.buy(2, 3, Material.GOLDEN_APPLE, 1, p, shift, false, clicktype, e, false, null, 0, null, 0,
							null, 0, no, 0);
				}
				// 7.kisten etc.
				// kiste
				if (plugin.idcheck(e.getCurrentItem(), "§7§1")) {
					plugin.buy(2, 2, Material.CHEST, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0,
							no, 0);
				}
				// 8.tränke
				// heal
				if (plugin.idcheck(e.getCurrentItem(), "§8§1")) {
					// Potions pass yes plus a data value that is identical to the one
					// setInvItemPot shows for the same tag on the potions page.
					plugin.buy(2, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0,
							yes, 8261);
				}
				// speed
				if (plugin.idcheck(e.getCurrentItem(), "§8§2")) {
					plugin.buy(2, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0,
							yes, 8194);
				}
				// fire resistance
				if (plugin.idcheck(e.getCurrentItem(), "§8§3")) {
					plugin.buy(3, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0,
							yes, 8227);
				}
				// strength
				if (plugin.idcheck(e.getCurrentItem(), "§8§4")) {
					plugin.buy(3, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0,
							yes, 8201);
				}
				// regen
				if (plugin.idcheck(e.getCurrentItem(), "§8§5")) {
					plugin.buy(3, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0,
							yes, 8193);
				}
				// 9.spezial
				// tnt
				if (plugin.idcheck(e.getCurrentItem(), "§9§1")) {
					plugin.buy(2, 3, Material.TNT, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no,
							0);
				}
				// feuerzeug
				if (plugin.idcheck(e.getCurrentItem(), "§9§2")) {
					plugin.buy(3, 1, Material.FLINT_AND_STEEL, 1, p, shift, false, clicktype, e, false, null, 0, null,
							0, null, 0, no, 0);
				}
				// leiter
				if (plugin.idcheck(e.getCurrentItem(), "§9§3")) {
					plugin.buy(1, 3, Material.LADDER, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0,
							no, 0);
				}
				// web
				if (plugin.idcheck(e.getCurrentItem(), "§9§4")) {
					plugin.buy(2, 3, Material.WEB, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0,
							no, 0);
				}

				// 10.buttons
				// bestchoice
				if (plugin.idcheck(e.getCurrentItem(), "§f§1")) {
					// Bottom buttons switch the whole window between the kit view and the normal
					// buy view, with a click sound as feedback.
					plugin.setKitInv(p);
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				}
				// buyitems
				if (plugin.idcheck(e.getCurrentItem(), "§f§2")) {
					plugin.setBuyInv(p);
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				}
				// 11.bestchoice
				if (plugin.idcheck(e.getCurrentItem(), "§a§1")) {
					// The kit costs 20 clay bricks in total: the six buy calls below are all
					// priced in the first currency, with amounts 10 + 3 + 1 + 1 + 1 + 4 = 20. The
					// check runs first so the player never receives part of the kit and then runs
					// short.
					if (p.getInventory().contains(Material.CLAY_BRICK, 20)) {
						// These calls pass true as the seventh argument where single purchases
						// pass false, and they give 40 sandstone instead of the single offer's 4.
						plugin.buy(1, 10, Material.SANDSTONE, 40, p, shift, true, clicktype, e, false, null, 0, null, 0,
								null, 0, no, 0);
						plugin.buy(1, 3, Material.WOOD_PICKAXE, 1, p, shift, true, clicktype, e, false, eff, 1, unbr, 1,
								null, 0, no, 0);
						plugin.buy(1, 1, Material.LEATHER_HELMET, 1, p, shift, true, clicktype, e, false, unbr, 1, prot,
								1, null, 0, no, 0);
						plugin.buy(1, 1, Material.LEATHER_LEGGINGS, 1, p, shift, true, clicktype, e, false, unbr, 1,
								prot, 1, null, 0, no, 0);
						plugin.buy(1, 1, Material.LEATHER_BOOTS, 1, p, shift, true, clicktype, e, false, unbr, 1, prot,
								1, null, 0, no, 0);
						plugin.buy(1, 4, Material.COOKED_BEEF, 1, p, shift, true, clicktype, e, true, null, 0, null, 0,
								null, 0, no, 0);
					} else {
						// Not enough bricks: only a fizz sound, no item and no message.
						p.playSound(p.getLocation(), Sound.FIZZ, 1, 1);
					}
				}
				// 12.language
				if (plugin.idcheck(e.getCurrentItem(), "§b§1")) {
					// A player still in the cooldown set is ignored and the whole handler returns
					// here, so rapid clicks cannot cycle through languages.
					if (plugin.cooldown.contains(p))
						return;
					// Advances to the next language index and wraps at the list size; with three
					// languages index 2 becomes 3, which equals max and is reset to 0.
					int current = plugin.getLanguageInt(p);
					int max = plugin.languages.size();
					current++;
					if (current == max)
						current = 0;
					db.setP(p, "lan", plugin.languages.get(current));
					db.setP(p, "lanint", current);
					// The player's text map is reloaded after the language is stored, so the names
					// read below come from the new language.
					plugin.reloadHashMap(p);
					HashMap<String, String> names = plugin.getOrAddHMAP(p);
					// Rebuilds the language button in place so its display name and "current" line
					// show the newly chosen language straight away.
					final ItemStack langswitch = new ItemStack(Material.PAPER, 1);
					 ItemMeta langswitchmeta = langswitch.getItemMeta();
					langswitchmeta.setDisplayName("§9" + names.get("a_SwitchLanguage"));
					ArrayList<String> lore2 = new ArrayList<>();
					lore2.add("§b" + names.get("a_Current") + ": §a" + db.getP(p, "lan"));
					lore2.add("§b§1");
					lore2.add("§9" + names.get("a_Available") + ":");
					// Every configured language is listed on the button's lore, showing both its
					// readable name and its code.
					for (String s : plugin.languages)
						lore2.add("§c- §b" + plugin.getLanguageName(s) + " §b(§a" + s + "§b)");
					langswitchmeta.setLore(lore2);
					langswitch.setItemMeta(langswitchmeta);
					// Slot 13 is where this button is expected; overwriting it refreshes the menu
					// without reopening it.
					inv.setItem(13, langswitch);
					p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
					// The player enters the cooldown before the delayed removal is scheduled, so
					// the entry always exists by the time it is removed.
					plugin.cooldown.add(p);
					// Removal runs on the main thread after 100 server ticks, about five seconds
					// at the normal 20 ticks per second.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
							plugin.cooldown.remove(p);
						}
					}, 100);
				}
				// check for improved names
				if (plugin.getConfig().getBoolean("Itemnames.improveNames")) {
					char unterstrich = '_';
					char leerzeichen = ' ';
					int uc = 0;
					// check if its uppercase
					for (int k = 0; k < brickname.length(); k++) {
						if (Character.isUpperCase(brickname.charAt(k))) {
							uc++;
						}
					}
					if (uc > 4) {
						brickname = brickname.replace(unterstrich, leerzeichen);
						brickname = brickname.toLowerCase();
						brickname = WordUtils.capitalize(brickname);
					}
					// A name that does not begin with a colour code gets a default colour (gold
					// for brick, grey for iron, yellow for gold), so "Clay Brick" turns into
					// "§6Clay Brick".
					if (!brickname.startsWith("§"))
						brickname = "§6" + brickname;
					uc = 0;
					// check if its uppercase
					for (int k = 0; k < ironname.length(); k++) {
						if (Character.isUpperCase(ironname.charAt(k))) {
							uc++;
						}
					}
					if (uc > 4) {
						ironname = ironname.replace(unterstrich, leerzeichen);
						ironname = ironname.toLowerCase();
						ironname = WordUtils.capitalize(ironname);
					}
					if (!ironname.startsWith("§"))
						ironname = "§7" + ironname;
					uc = 0;
					// check if its uppercase
					for (int k = 0; k < goldname.length(); k++) {
						if (Character.isUpperCase(goldname.charAt(k))) {
							uc++;
						}
					}
					if (uc > 4) {
						goldname = goldname.replace(unterstrich, leerzeichen);
						goldname = goldname.toLowerCase();
						goldname = WordUtils.capitalize(goldname);
					}
					if (!goldname.startsWith("§"))
						goldname = "§e" + goldname;

				}

				// open items
				// 1.blöcke
				if (e.getCurrentItem().getItemMeta().equals(bloecke.getItemMeta())) {
					// The product area is cleared first so items from the previously opened
					// category do not remain next to the new ones.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// sandstein
					plugin.setInvItem("§31 " + brickname, "§34 §aItem", 12, inv, p, "§1§1", Material.SANDSTONE);
					// glowstone
					plugin.setInvItem("§33 " + brickname, "§31 §aItem", 13, inv, p, "§1§2", Material.GLOWSTONE);
					// enderstone
					plugin.setInvItem("§37 " + brickname, "§31 §aItem", 14, inv, p, "§1§3", Material.ENDER_STONE);
				}
				// 2.spitzhacken
				if (e.getCurrentItem().getItemMeta().equals(spitzhacken.getItemMeta())) {
					// Pickaxe tiers are each priced in a different currency, brick, iron and gold,
					// which matches the first buy argument 1, 2 and 3 above.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// holzspitzhacke
					plugin.setInvItemEnch("§33 " + brickname, "§31 §aItem", 12, inv, p, "§2§1", Material.WOOD_PICKAXE,
							eff, 1, unbr, 1, null, 0);
					// steinspitzhacke
					plugin.setInvItemEnch("§32 " + ironname, "§31 §aItem", 13, inv, p, "§2§2", Material.STONE_PICKAXE,
							eff, 1, unbr, 1, null, 0);
					// eisenspitzhacke
					plugin.setInvItemEnch("§32 " + goldname, "§31 §aItem", 14, inv, p, "§2§3", Material.IRON_PICKAXE,
							eff, 2, unbr, 1, null, 0);
				}
				// 3.rüstungen
				if (e.getCurrentItem().getItemMeta().equals(ruestungen.getItemMeta())) {
					// Armour fills slots 10 to 15; the three chainmail chestplates differ only in
					// protection level (1, 2, 3) and in price (1, 3, 7 iron).
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// leder-helm
					plugin.setInvItemEnch("§31 " + brickname, "§31 §aItem", 10, inv, p, "§3§1", Material.LEATHER_HELMET,
							unbr, 1, prot, 1, null, 0);
					// leder-legs
					plugin.setInvItemEnch("§31 " + brickname, "§31 §aItem", 11, inv, p, "§3§2",
							Material.LEATHER_LEGGINGS, unbr, 1, prot, 1, null, 0);
					// leder-boots
					plugin.setInvItemEnch("§31 " + brickname, "§31 §aItem", 12, inv, p, "§3§3", Material.LEATHER_BOOTS,
							unbr, 1, prot, 1, null, 0);
					// chain-chest
					plugin.setInvItemEnch("§31 " + ironname, "§31 §aItem", 13, inv, p, "§3§4",
							Material.CHAINMAIL_CHESTPLATE, unbr, 1, prot, 1, null, 0);
					// chain-chest-1
					plugin.setInvItemEnch("§33 " + ironname, "§31 §aItem", 14, inv, p, "§3§5",
							Material.CHAINMAIL_CHESTPLATE, unbr, 1, prot, 2, null, 0);
					// chain-chest-2
					plugin.setInvItemEnch("§37 " + ironname, "§31 §aItem", 15, inv, p, "§3§6",
							Material.CHAINMAIL_CHESTPLATE, unbr, 1, prot, 3, null, 0);
				}
				// 4.schwerter
				if (e.getCurrentItem().getItemMeta().equals(schwerter.getItemMeta())) {
					// Sword tags in slots 11 to 14 line up with the buy checks for §4§1 to §4§4;
					// the gold swords differ only in sharpness level.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// stick
					plugin.setInvItemEnch("§38 " + brickname, "§31 §aItem", 11, inv, p, "§4§1",
							Material.WOOD_SWORD, unbr, 1, Enchantment.KNOCKBACK, 1, null, 0);
					// gold
					plugin.setInvItemEnch("§31 " + ironname, "§31 §aItem", 12, inv, p, "§4§2", Material.GOLD_SWORD,
							unbr, 1, shar, 1, null, 0);
					// gold1
					plugin.setInvItemEnch("§33 " + ironname, "§31 §aItem", 13, inv, p, "§4§3", Material.GOLD_SWORD,
							unbr, 1, shar, 2, null, 0);
					// gold2
					plugin.setInvItemEnch("§37 " + ironname, "§31 §aItem", 14, inv, p, "§4§4", Material.GOLD_SWORD,
							unbr, 1, shar, 3, null, 0);
				}
				// 5.boegen
				if (e.getCurrentItem().getItemMeta().equals(boegen.getItemMeta())) {
					// The plain bow is priced "10 " + ironname, which matches buy(2, 10, ...) for
					// tag §5§1, while the enchanted bows cost gold.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// holzbogen
					plugin.setInvItem("§310 " + ironname, "§31 §aItem", 11, inv, p, "§5§1", Material.BOW);
					// holzbogen1
					plugin.setInvItemEnch("§33 " + goldname, "§31 §aItem", 12, inv, p, "§5§2", Material.BOW, inf, 1,
							null, 0, null, 0);
					// holzbogen2
					plugin.setInvItemEnch("§37 " + goldname, "§31 §aItem", 13, inv, p, "§5§3", Material.BOW, inf, 1,
							bdmg, 1, null, 0);
					// holzbogen3
					plugin.setInvItemEnch("§313 " + goldname, "§31 §aItem", 14, inv, p, "§5§4", Material.BOW, inf, 1,
							bdmg, 2, bkno, 1);
					// pfeil
					plugin.setInvItem("§35 " + brickname, "§31 §aItem", 15, inv, p, "§5§5", Material.ARROW);
				}
				// 6.nahrung
				if (e.getCurrentItem().getItemMeta().equals(nahrung.getItemMeta())) {
					// Food items are all priced in bricks except the golden apple, which costs 3
					// iron.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// apfel
					plugin.setInvItem("§32 " + brickname, "§31 §aItem", 11, inv, p, "§6§1", Material.APPLE);
					// brot
					plugin.setInvItem("§33 " + brickname, "§31 §aItem", 12, inv, p, "§6§2", Material.BREAD);
					// steak
					plugin.setInvItem("§34 " + brickname, "§31 §aItem", 13, inv, p, "§6§3", Material.COOKED_BEEF);
					// kuchen
					plugin.setInvItem("§35 " + brickname, "§31 §aItem", 14, inv, p, "§6§4", Material.CAKE);
					// goldap
					plugin.setInvItem("§33 " + ironname, "§31 §aItem", 15, inv, p, "§6§5", Material.GOLDEN_APPLE);
				}
				// 7.kisten etc.
				if (e.getCurrentItem().getItemMeta().equals(kisten.getItemMeta())) {
					// The chest category holds a single product, placed in the centre slot 13.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// kiste
					plugin.setInvItem("§32 " + ironname, "§31 §aItem", 13, inv, p, "§7§1", Material.CHEST);
				}
				// 8.tränke
				if (e.getCurrentItem().getItemMeta().equals(traenke.getItemMeta())) {
					// Each potion is drawn with the same data value its purchase branch passes to
					// buy, so the displayed potion and the bought one agree.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// heal
					plugin.setInvItemPot("§35 " + ironname, "§31 §aItem", 11, inv, p, "§8§1", Material.POTION, 8261);
					// speed
					plugin.setInvItemPot("§35 " + ironname, "§31 §aItem", 12, inv, p, "§8§2", Material.POTION, 8194);
					// fire resistance
					plugin.setInvItemPot("§35 " + goldname, "§31 §aItem", 13, inv, p, "§8§3", Material.POTION, 8227);
					// strength
					plugin.setInvItemPot("§35 " + goldname, "§31 §aItem", 14, inv, p, "§8§4", Material.POTION, 8201);
					// regen
					plugin.setInvItemPot("§35 " + goldname, "§31 §aItem", 15, inv, p, "§8§5", Material.POTION, 8193);
				}
				// 9.spezial
				if (e.getCurrentItem().getItemMeta().equals(spezial.getItemMeta())) {
					// Special items mix all three currencies: TNT and cobweb in iron, flint and
					// steel in gold, ladders in bricks.
					plugin.clearInv(p);
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// tnt
					plugin.setInvItem("§33 " + ironname, "§31 §aItem", 11, inv, p, "§9§1", Material.TNT);
					// feuerzeug
					plugin.setInvItem("§31 " + goldname, "§31 §aItem", 12, inv, p, "§9§2", Material.FLINT_AND_STEEL);
					// leiter
					plugin.setInvItem("§33 " + brickname, "§31 §aItem", 13, inv, p, "§9§3", Material.LADDER);
					// web
					plugin.setInvItem("§33 " + ironname, "§31 §aItem", 14, inv, p, "§9§4", Material.WEB);
				}
			}
		}
	}
}
