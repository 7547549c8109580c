/*
 * Handles clicks in the chest menu titled "§bItem Shop". Every click there is cancelled, and then
 * the clicked item is examined. Category buttons are recognised by an ItemMeta equal to one of the
 * plugin's shared button stacks. They clear the page through plugin.clearInv and fill the clicked
 * inventory with that category's wares through setInvItem, setInvItemEnch or setInvItemPot, each
 * ware tagged with a short code string. A later click on a ware is matched by passing the same
 * code to plugin.idcheck, and it becomes a plugin.buy call whose price, currency, item and
 * enchantments repeat what was placed. Other codes switch to the kit or buy view, or buy a whole
 * starter set.
 */
package me.flo.zeugs;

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

/**
 * Holds no state of its own beyond the plugin reference; the button stacks, config and all
 * inventory and purchase helpers live in the plugin.
 */
public class InvClickListener implements Listener{
	
	private zeugs plugin;
	
	/**
	 * Registration happens here, so constructing the object is enough to start receiving events;
	 * each new instance registers one more listener with the plugin manager.
	 */
	public InvClickListener(zeugs plugin) {
		this.plugin = plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * HIGHEST priority runs after the lower priorities, so the cancellation decided here is what
	 * stays in effect for later handling.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInvClick(InventoryClickEvent e){
		// A shift-click in the player's own inventory would move the stack into the open shop,
		// where it is lost when the shop is cleared.
		if(e.isShiftClick() && e.getInventory().getName().equals("§bItem Shop")){
			e.setCancelled(true);
		}
		// getClickedInventory is null for clicks outside the window, which the null check skips.
		// The shop is recognised only by its title, so any inventory with exactly this title is
		// treated as the shop.
		if(e.getClickedInventory() != null && e.getClickedInventory().getName().equals("§bItem Shop")){
			Inventory inv = e.getClickedInventory();
			Player p = (Player) e.getWhoClicked();
			// Short aliases for the enchantments. They are passed both to the display calls and to
			// the buy calls, so the two stay in step when a level changes.
			Enchantment unbr = Enchantment.DURABILITY;
			Enchantment eff = Enchantment.DIG_SPEED;
			Enchantment shar = Enchantment.DAMAGE_ALL;
			Enchantment prot = Enchantment.PROTECTION_ENVIRONMENTAL;
			Enchantment inf = Enchantment.ARROW_INFINITE;
			Enchantment bkno = Enchantment.ARROW_KNOCKBACK;
			Enchantment bdmg = Enchantment.ARROW_DAMAGE;
			// Category button stacks owned by the plugin. They are compared below by full ItemMeta
			// equality, so each category's meta must differ from the others and from every ware.
			ItemStack bloecke = plugin.bloecke;
			ItemStack spitzhacken = plugin.spitzhacken;
			ItemStack ruestungen = plugin.ruestungen;
			ItemStack schwerter = plugin.schwerter;
			ItemStack boegen = plugin.boegen;
			ItemStack nahrung = plugin.nahrung;
			ItemStack kisten = plugin.kisten;
			ItemStack traenke = plugin.traenke;
			ItemStack spezial = plugin.spezial;
			// Currency names are read from the config with & colour codes translated. They form
			// the price line of each ware; for example "§33 " + brickname shows a price of 3 in
			// the first currency.
			String brickname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Itemnames.Brick"));
			String ironname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Itemnames.Iron_Ingot"));
			String goldname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Itemnames.Gold_Ingot"));
			
			// Cancels every click inside the shop, so nothing can be taken out or put in by hand;
			// wares reach the player only through plugin.buy.
			e.setCancelled(true);
			// The shift state and the click type are forwarded unchanged to buy, which decides
			// what to do with them.
			boolean shift = false;
			if(e.isShiftClick()){
				shift = true;
			}
			// Passed as the potion flag to buy. Only the §8 codes pass yes, together with a data
			// value.
			boolean no = false;
			boolean yes = true;
			// The clicked slot may hold nothing, and an item may have no meta. Both checks are
			// needed because the category tests below call equals on the meta.
			if(e.getCurrentItem() != null){
				if(e.getCurrentItem().getItemMeta() != null){
					ClickType clicktype = e.getClick();
					// Each ware code is tested with its own if, so every test runs on every click.
					// The first two buy arguments agree with the price line placed for the same
					// code: 1 goes with brickname, 2 with ironname and 3 with goldname, followed
					// by the price and then the amount. For example, §1§1 was placed as "§31
					// "+brickname with "§34 §aItem", and it buys with 1, 1 and amount 4.
					if(plugin.idcheck(e.getCurrentItem(), "§1§1")){plugin.buy(1, 1, Material.SANDSTONE, 4, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§1§2")){plugin.buy(1, 3, Material.GLOWSTONE, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§1§3")){plugin.buy(1, 7, Material.ENDER_STONE, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					// The enchantment arguments come in up to three (enchantment, level) pairs, in
					// the same order as the setInvItemEnch call for that code, with null and 0
					// filling unused pairs. A price or level changed here must also be changed in
					// the display call.
					if(plugin.idcheck(e.getCurrentItem(), "§2§1")){plugin.buy(1, 3, Material.WOOD_PICKAXE, 1, p, shift, false, clicktype, e, false, eff, 1, unbr, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§2§2")){plugin.buy(2, 2, Material.STONE_PICKAXE, 1, p, shift, false, clicktype, e, false, eff, 1, unbr, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§2§3")){plugin.buy(3, 2, Material.IRON_PICKAXE, 1, p, shift, false, clicktype, e, false, eff, 2, unbr, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§3§1")){plugin.buy(1, 1, Material.LEATHER_HELMET, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§3§2")){plugin.buy(1, 1, Material.LEATHER_LEGGINGS, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§3§3")){plugin.buy(1, 1, Material.LEATHER_BOOTS, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§3§4")){plugin.buy(2, 1, Material.CHAINMAIL_CHESTPLATE, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 1, null, 0, no, 0);}
					// The three chestplate offers differ only in protection level (1, 2, 3) and
					// iron price (1, 3, 7).
					if(plugin.idcheck(e.getCurrentItem(), "§3§5")){plugin.buy(2, 3, Material.CHAINMAIL_CHESTPLATE, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 2, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§3§6")){plugin.buy(2, 7, Material.CHAINMAIL_CHESTPLATE, 1, p, shift, false, clicktype, e, false, unbr, 1, prot, 3, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§4§1")){plugin.buy(1, 8, Material.WOOD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1, Enchantment.KNOCKBACK, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§4§2")){plugin.buy(2, 1, Material.GOLD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1, shar, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§4§3")){plugin.buy(2, 3, Material.GOLD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1, shar, 2, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§4§4")){plugin.buy(2, 7, Material.GOLD_SWORD, 1, p, shift, false, clicktype, e, false, unbr, 1, shar, 3, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§5§1")){plugin.buy(2, 10, Material.BOW, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§5§2")){plugin.buy(3, 3, Material.BOW, 1, p, shift, false, clicktype, e, false, inf, 1, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§5§3")){plugin.buy(3, 7, Material.BOW, 1, p, shift, false, clicktype, e, false, inf, 1, bdmg, 1, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§5§4")){plugin.buy(3, 13, Material.BOW, 1, p, shift, false, clicktype, e, false, inf, 1, bdmg, 2, bkno, 1, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§5§5")){plugin.buy(1, 5, Material.ARROW, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§6§1")){plugin.buy(1, 2, Material.APPLE, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§6§2")){plugin.buy(1, 3, Material.BREAD, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§6§3")){plugin.buy(1, 4, Material.COOKED_BEEF, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§6§4")){plugin.buy(1, 5, Material.CAKE, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§6§5")){plugin.buy(2, 3, Material.GOLDEN_APPLE, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§7§1")){plugin.buy(2, 2, Material.CHEST, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					// Each potion data value is the same one the setInvItemPot call for that code
					// uses, so the two must be edited together.
					if(plugin.idcheck(e.getCurrentItem(), "§8§1")){plugin.buy(2, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, yes, 8261);}
					if(plugin.idcheck(e.getCurrentItem(), "§8§2")){plugin.buy(2, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, yes, 8194);}
					if(plugin.idcheck(e.getCurrentItem(), "§8§3")){plugin.buy(3, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, yes, 8227);}
					if(plugin.idcheck(e.getCurrentItem(), "§8§4")){plugin.buy(3, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, yes, 8201);}
					if(plugin.idcheck(e.getCurrentItem(), "§8§5")){plugin.buy(3, 5, Material.POTION, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, yes, 8193);}
					// Opens the potion page: it clears the shop, plays a click at the player's
					// location for the whole world, and places five potions in slots 11 to 15
					// tagged §8§1 to §8§5.
					if(e.getCurrentItem().getItemMeta().equals(traenke.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						plugin.setInvItemPot("§35 "+ironname, "§31 §aItem", 11, inv, "§8§1", Material.POTION, 8261);
						plugin.setInvItemPot("§35 "+ironname, "§31 §aItem", 12, inv, "§8§2", Material.POTION, 8194);
						plugin.setInvItemPot("§35 "+goldname, "§31 §aItem", 13, inv, "§8§3", Material.POTION, 8227);
						plugin.setInvItemPot("§35 "+goldname, "§31 §aItem", 14, inv, "§8§4", Material.POTION, 8201);
						plugin.setInvItemPot("§35 "+goldname, "§31 §aItem", 15, inv, "§8§5", Material.POTION, 8193);
					}
					if(plugin.idcheck(e.getCurrentItem(), "§9§1")){plugin.buy(2, 3, Material.TNT, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§9§2")){plugin.buy(3, 1, Material.FLINT_AND_STEEL, 1, p, shift, false, clicktype, e, false, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§9§3")){plugin.buy(1, 3, Material.LADDER, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					if(plugin.idcheck(e.getCurrentItem(), "§9§4")){plugin.buy(2, 3, Material.WEB, 1, p, shift, false, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);}
					// The §f codes switch to the kit or buy view. Here the sound goes only to the
					// clicking player, unlike the category pages, which play it in the world.
					if(plugin.idcheck(e.getCurrentItem(), "§f§1")){plugin.setKitInv(p);p.playSound(p.getLocation(), Sound.CLICK, 1, 1);}
					if(plugin.idcheck(e.getCurrentItem(), "§f§2")){plugin.setBuyInv(p);p.playSound(p.getLocation(), Sound.CLICK, 1, 1);}
					// Starter kit. The required 20 clay bricks equals the sum of the
					// first-currency prices in the six calls below: 10+3+1+1+1+4 = 20. Without
					// them, only a fizz sound plays.
					if(plugin.idcheck(e.getCurrentItem(), "§a§1")){
						if(p.getInventory().contains(Material.CLAY_BRICK, 20)){
							// Only the kit passes true as the seventh argument. In the kit,
							// sandstone comes as 40 for a price of 10, while a single purchase
							// gives 4 for a price of 1.
							plugin.buy(1, 10, Material.SANDSTONE, 40, p, shift, true, clicktype, e, false, null, 0, null, 0, null, 0, no, 0);
							plugin.buy(1, 3, Material.WOOD_PICKAXE, 1, p, shift, true, clicktype, e, false, eff, 1, unbr, 1, null, 0, no, 0);
							plugin.buy(1, 1, Material.LEATHER_HELMET, 1, p, shift, true, clicktype, e, false, unbr, 1, prot, 1, null, 0, no, 0);
							plugin.buy(1, 1, Material.LEATHER_LEGGINGS, 1, p, shift, true, clicktype, e, false, unbr, 1, prot, 1, null, 0, no, 0);
							plugin.buy(1, 1, Material.LEATHER_BOOTS, 1, p, shift, true, clicktype, e, false, unbr, 1, prot, 1, null, 0, no, 0);
							plugin.buy(1, 4, Material.COOKED_BEEF, 1, p, shift, true, clicktype, e, true, null, 0, null, 0, null, 0, no, 0);
						} else {
							p.playSound(p.getLocation(), Sound.FIZZ, 1, 1);
						}
					}
					// Category pages are matched by full ItemMeta equality with the plugin's
					// stack, not by a code. The matching page then replaces the shop contents.
					if(e.getCurrentItem().getItemMeta().equals(bloecke.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// The three block wares sit in slots 12 to 14. The sandstone lore "4 Item"
						// matches the amount of 4 in its buy call.
						plugin.setInvItem("§31 "+brickname, "§34 §aItem", 12, inv, "§1§1", Material.SANDSTONE);
						plugin.setInvItem("§33 "+brickname, "§31 §aItem", 13, inv, "§1§2", Material.GLOWSTONE);
						plugin.setInvItem("§37 "+brickname, "§31 §aItem", 14, inv, "§1§3", Material.ENDER_STONE);
						}
					if(e.getCurrentItem().getItemMeta().equals(spitzhacken.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// Pickaxe tiers. Wood costs first currency, stone costs second and iron
						// costs third, with efficiency rising to 2 on the iron tier.
						plugin.setInvItemEnch("§33 "+brickname, "§31 §aItem", 12, inv, "§2§1", Material.WOOD_PICKAXE, eff, 1, unbr, 1, null, 0);
						plugin.setInvItemEnch("§32 "+ironname, "§31 §aItem", 13, inv, "§2§2", Material.STONE_PICKAXE, eff, 1, unbr, 1, null, 0);
						plugin.setInvItemEnch("§32 "+goldname, "§31 §aItem", 14, inv, "§2§3", Material.IRON_PICKAXE, eff, 2, unbr, 1, null, 0);
					}
					if(e.getCurrentItem().getItemMeta().equals(ruestungen.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// Armour fills all six slots from 10 to 15. The leather pieces cost first
						// currency and the chestplates cost second.
						plugin.setInvItemEnch("§31 "+brickname, "§31 §aItem", 10, inv, "§3§1", Material.LEATHER_HELMET, unbr, 1, prot, 1, null, 0);
						plugin.setInvItemEnch("§31 "+brickname, "§31 §aItem", 11, inv, "§3§2", Material.LEATHER_LEGGINGS, unbr, 1, prot, 1, null, 0);
						plugin.setInvItemEnch("§31 "+brickname, "§31 §aItem", 12, inv, "§3§3", Material.LEATHER_BOOTS, unbr, 1, prot, 1, null, 0);
						plugin.setInvItemEnch("§31 "+ironname, "§31 §aItem", 13, inv, "§3§4", Material.CHAINMAIL_CHESTPLATE, unbr, 1, prot, 1, null, 0);
						plugin.setInvItemEnch("§33 "+ironname, "§31 §aItem", 14, inv, "§3§5", Material.CHAINMAIL_CHESTPLATE, unbr, 1, prot, 2, null, 0);
						plugin.setInvItemEnch("§37 "+ironname, "§31 §aItem", 15, inv, "§3§6", Material.CHAINMAIL_CHESTPLATE, unbr, 1, prot, 3, null, 0);
					}
					if(e.getCurrentItem().getItemMeta().equals(schwerter.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// The wooden sword carries knockback instead of sharpness; the three gold
						// swords step sharpness from 1 to 3.
						plugin.setInvItemEnch("§38 "+brickname, "§31 §aItem", 11, inv, "§4§1", Material.WOOD_SWORD, unbr, 1, Enchantment.KNOCKBACK, 1, null, 0);
						plugin.setInvItemEnch("§31 "+ironname, "§31 §aItem", 12, inv, "§4§2", Material.GOLD_SWORD, unbr, 1, shar, 1, null, 0);
						plugin.setInvItemEnch("§33 "+ironname, "§31 §aItem", 13, inv, "§4§3", Material.GOLD_SWORD, unbr, 1, shar, 2, null, 0);
						plugin.setInvItemEnch("§37 "+ironname, "§31 §aItem", 14, inv, "§4§4", Material.GOLD_SWORD, unbr, 1, shar, 3, null, 0);
					}
					if(e.getCurrentItem().getItemMeta().equals(boegen.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// The plain bow uses setInvItem without enchantments, matching the three
						// empty pairs in its buy call.
						plugin.setInvItem("§310 "+ironname, "§31 §aItem", 11, inv, "§5§1", Material.BOW);
						plugin.setInvItemEnch("§33 "+goldname, "§31 §aItem", 12, inv, "§5§2", Material.BOW, inf, 1, null, 0, null, 0);
						plugin.setInvItemEnch("§37 "+goldname, "§31 §aItem", 13, inv, "§5§3", Material.BOW, inf, 1, bdmg, 1, null, 0);
						plugin.setInvItemEnch("§313 "+goldname, "§31 §aItem", 14, inv, "§5§4", Material.BOW, inf, 1, bdmg, 2, bkno, 1);
						// Arrows are priced in the first currency while the bows use the second or
						// third.
						plugin.setInvItem("§35 "+brickname, "§31 §aItem", 15, inv, "§5§5", Material.ARROW);
					}
					if(e.getCurrentItem().getItemMeta().equals(nahrung.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// Food fills slots 11 to 15. Only the golden apple costs second currency.
						plugin.setInvItem("§32 "+brickname, "§31 §aItem", 11, inv, "§6§1", Material.APPLE);
						plugin.setInvItem("§33 "+brickname, "§31 §aItem", 12, inv, "§6§2", Material.BREAD);
						plugin.setInvItem("§34 "+brickname, "§31 §aItem", 13, inv, "§6§3", Material.COOKED_BEEF);
						plugin.setInvItem("§35 "+brickname, "§31 §aItem", 14, inv, "§6§4", Material.CAKE);
						plugin.setInvItem("§33 "+ironname, "§31 §aItem", 15, inv, "§6§5", Material.GOLDEN_APPLE);
					}
					if(e.getCurrentItem().getItemMeta().equals(kisten.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// The only chest offer sits alone in the middle slot, 13.
						plugin.setInvItem("§32 "+ironname, "§31 §aItem", 13, inv, "§7§1", Material.CHEST);
					}
					if(e.getCurrentItem().getItemMeta().equals(traenke.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						plugin.setInvItemPot("§35 "+ironname, "§31 §aItem", 11, inv, "§8§1", Material.POTION, 8261);
						plugin.setInvItemPot("§35 "+ironname, "§31 §aItem", 12, inv, "§8§2", Material.POTION, 8194);
						plugin.setInvItemPot("§35 "+goldname, "§31 §aItem", 13, inv, "§8§3", Material.POTION, 8227);
						plugin.setInvItemPot("§35 "+goldname, "§31 §aItem", 14, inv, "§8§4", Material.POTION, 8201);
						plugin.setInvItemPot("§35 "+goldname, "§31 §aItem", 15, inv, "§8§5", Material.POTION, 8193);
					}
					if(e.getCurrentItem().getItemMeta().equals(spezial.getItemMeta())){
						plugin.clearInv(p);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.CLICK, 1, 1);
						// Special wares sit in slots 11 to 14 and mix all three currencies.
						plugin.setInvItem("§33 "+ironname, "§31 §aItem", 11, inv, "§9§1", Material.TNT);
						plugin.setInvItem("§31 "+goldname, "§31 §aItem", 12, inv, "§9§2", Material.FLINT_AND_STEEL);
						plugin.setInvItem("§33 "+brickname, "§31 §aItem", 13, inv, "§9§3", Material.LADDER);
						plugin.setInvItem("§33 "+ironname, "§31 §aItem", 14, inv, "§9§4", Material.WEB);
					}
				}
			}
		}
	}
}
