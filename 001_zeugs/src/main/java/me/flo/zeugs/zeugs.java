/*
 * Runs a Bukkit shop plugin in which a villager named "§9Item Shop" opens a per-player 18-slot
 * shop inventory, and purchases are paid in bricks, iron ingots or gold ingots whose display names
 * come from config.yml. onEnable writes or extends the config, registers this listener and three
 * others, and may start Metrics. onCommand handles the admin commands: spawning and removing shop
 * villagers, recording and checking currency names, and handing out test currency. The map invs
 * links each player to the inventory that createInv, setBuyInv, setKitInv and the slot helpers all
 * work on through getInv, so createInv must store the inventory before anything fills it. The
 * lists clickfif and killv hold players for a limited number of ticks, each emptied by scheduled
 * tasks.
 */
package me.flo.zeugs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

@SuppressWarnings("deprecation")
public class zeugs extends JavaPlugin implements Listener {
	/**
	 * Prefix for the console lines printed with System.out; player messages build their own
	 * "[BW-Shop]" prefix instead.
	 */
	String conspref = "[M-BW Shop] ";
	ItemMeta meta = null;
	ItemStack item = null;
	/**
	 * Players who right-clicked a shop villager within the last General.OverrideTimeInTicks ticks.
	 * onPlayerClick adds them and a delayed task removes them. Being a list, repeated clicks add
	 * duplicates, and each task removes only one entry.
	 */
	public ArrayList<Player> clickfif = new ArrayList<>();
	/**
	 * Players in remove mode after /bwshop-remove. An entry goes away when the player hits a shop
	 * villager (onDamage) or when the 100-tick task runs; duplicates from repeated commands are
	 * removed one at a time.
	 */
	ArrayList<Player> killv = new ArrayList<>();
	/**
	 * The shop inventory each player last opened, keyed by Player. In this class entries are only
	 * replaced, never dropped, so getInv finds it again on every later rebuild.
	 */
	HashMap<Player, Inventory> invs = new HashMap<Player, Inventory>();

	@Override
	public void onEnable() {
		System.out.println(conspref + "Loading Plugin...");
		// Registers this class's @EventHandler methods, onPlayerClick and onDamage, with this
		// plugin as owner.
		getServer().getPluginManager().registerEvents(this, this);
		// Whether config.yml exists decides between writing every default at once and only adding
		// the keys that an existing file lacks.
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			System.out.println(conspref + "No config.yml found.");
			System.out.println(conspref + "Creating a new config.yml...");
			reloadConfig();
			getConfig().options().header("Set the Buy Item Names + Color Codes!"
					+ " It MUST (!) be the same Name+Color how the Item Names to buy have. #EnglishSkillZ");
			// The currency names are stored with '&' colour codes. Every reader turns them into
			// '§' codes with translateAlternateColorCodes before comparing or assigning names.
			getConfig().addDefault("Itemnames.Brick", "&6Bronze");
			getConfig().addDefault("Itemnames.Iron_Ingot", "&7Silver");
			getConfig().addDefault("Itemnames.Gold_Ingot", "&eGold");
			getConfig().addDefault("Itemnames.improveNames", true);
			getConfig().addDefault("General.nopermission", "&3[&aBW-Shop&3] &cYou don't have permission to use this command.");
			getConfig().addDefault("General.OverrideInv", true);
			getConfig().addDefault("General.OverrideTimeInTicks", 10);
			getConfig().addDefault("General.Metrics", true);
			// copyDefaults(true) copies the defaults into the live values, so saveConfig writes
			// them into the file rather than keeping them only in memory.
			getConfig().options().copyDefaults(true);
			saveConfig();
		} else {
			// Each missing group is added and saved on its own, so an older file gains the new
			// keys while its existing values stay as set.
			if (!getConfig().contains("General.OverrideInv")) {
				getConfig().addDefault("General.OverrideInv", true);
				getConfig().addDefault("General.OverrideTimeInTicks", 10);
				System.out.println(conspref + "Added new config entry! Please check!");
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
			if (!getConfig().contains("General.Metrics")) {
				getConfig().addDefault("General.Metrics", true);
				System.out.println(conspref + "Added new config entry! Please check!");
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
			if (!getConfig().contains("Itemnames.improveNames")) {
				getConfig().addDefault("Itemnames.improveNames", true);
				System.out.println(conspref + "Added new config entry! Please check!");
				getConfig().options().copyDefaults(true);
				saveConfig();
			}
			System.out.println(conspref + "config.yml sucessful loaded.");
		}
		System.out.println(conspref + "Dont forget to check for updates!");
		System.out.println(conspref + "Modern Bedwars Shop v" + this.getDescription().getVersion() + " sucessfull loaded! :)");
		// Listeners are created only after the config is in place, since the purchase code reads
		// it.
		registerListeners();

		// Metrics start only when General.Metrics is true. An IOException from construction or
		// start() is only printed, and enabling carries on.
		if (getConfig().contains("General.Metrics")) {
			if (getConfig().getBoolean("General.Metrics")) {
				Metrics metrics;

				try {
					metrics = new Metrics(this);
					metrics.start();
					System.out.println(conspref + "Metrics successful loaded.");
				} catch (IOException e) {
					System.out.println("*******************");
					System.out.println("*  METRICS ERROR  *");
					System.out.println("*******************");
				}
			}
		} else {
			getConfig().addDefault("General.Metrics", true);
			saveConfig();
		}

	}

	@Override
	public void onDisable() {

	}

	/**
	 * Writes the in-memory config to disk and then reloads it from the file, so later getConfig
	 * reads see the saved state.
	 */
	public void saveCfg() {
		saveConfig();
		reloadConfig();
	}

	/**
	 * Each listener is constructed with this plugin instance; this class keeps no reference to
	 * them.
	 */
	private void registerListeners() {
		new InvClickListener(this);
		new OpenInvEvent(this);
		new PickupItemEvent(this);
	}

	/**
	 * Used as the lore of the Blocks icon in setBuyInv. Nothing in this class adds to it, so that
	 * icon's lore is whatever other code has put there, or empty.
	 */
	ArrayList<String> kosten = new ArrayList<>();
	/**
	 * The category icons below are created once per plugin instance and shared: every setBuyInv
	 * call rewrites their metas and places these same ItemStack objects into whichever player's
	 * inventory is being built.
	 */
	ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
	ItemMeta glassmeta = glass.getItemMeta();
	ItemStack bloecke = new ItemStack(Material.SANDSTONE);
	ItemStack spitzhacken = new ItemStack(Material.GOLD_PICKAXE);
	ItemStack ruestungen = new ItemStack(Material.IRON_CHESTPLATE);
	ItemStack schwerter = new ItemStack(Material.IRON_SWORD);
	ItemStack boegen = new ItemStack(Material.BOW);
	ItemStack nahrung = new ItemStack(Material.APPLE);
	ItemStack kisten = new ItemStack(Material.CHEST);
	ItemStack traenke = new ItemStack(Material.POTION);
	ItemStack spezial = new ItemStack(Material.TNT);
	ItemMeta bloeckemeta = bloecke.getItemMeta();
	ItemMeta spitzhackenmeta = spitzhacken.getItemMeta();
	ItemMeta ruestungenmeta = ruestungen.getItemMeta();
	ItemMeta schwertermeta = schwerter.getItemMeta();
	ItemMeta boegenmeta = boegen.getItemMeta();
	ItemMeta nahrungmeta = nahrung.getItemMeta();
	ItemMeta kistenmeta = kisten.getItemMeta();
	ItemMeta traenkemeta = traenke.getItemMeta();
	ItemMeta spezialmeta = spezial.getItemMeta();

	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, String label, String[] args) {
		// Every command needs a player; from the console it is refused.
		if (!(sender instanceof Player)) {
			System.out.println(conspref + "This is a PLAYER-ONLY command!");
			return true;
		}
		Player p = (Player) sender;
		// Read on every command from General.nopermission and translated from '&' to '§' codes, so
		// config edits apply after a reload.
		String noperm = ChatColor.translateAlternateColorCodes('&',
				getConfig().getString("General.nopermission"));
		/*
		 * Help
		 */
		if (cmd.getName().equalsIgnoreCase("bwshop-help")) {
			if (p.hasPermission("bwshop.admin.help")) {
				p.sendMessage("§3***** §aModern Bedwars Shop §3" + "*****");
				p.sendMessage("§6Spawn a Shop Villager");
				p.sendMessage("§3   §a/bwshop-spawn");
				p.sendMessage("§6Remove a Shop Villager");
				p.sendMessage("§3   §a/bwshop-remove");
				p.sendMessage("§6Get BW-Cash for tests");
				p.sendMessage("§3   §a/bwshop-gettestcash");
				p.sendMessage("§6Set item names.");
				p.sendMessage("§3   §a/bwshop-thisis <brick/iron/gold>");
				p.sendMessage("§6Check item names.");
				p.sendMessage("§3   §a/bwshop-isthis <brick/iron/gold>");
			} else {
				p.sendMessage(noperm);
			}
		}
		/*
		 * Set Items
		 */
		if (cmd.getName().equalsIgnoreCase("bwshop-thisis") && p.hasPermission("bwshop.admin.thisis")) {
			if (args.length == 0) {
				p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop-thisis <brick/iron/gold>");
				return true;
			}
			// A null hand item and AIR both count as empty. Both cases are checked before
			// getItemMeta, which the later code calls without a null check.
			if (p.getItemInHand() == null) {
				p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
				return true;
			}
			if (p.getItemInHand().getType() == Material.AIR) {
				p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
				return true;
			}
			// error stays 1 when args[0] is none of brick, iron or gold, which leads to the usage
			// message. A branch sets it to 0 only once its item-type check has passed.
			int error = 1;
			// Brick
			if (args[0].equalsIgnoreCase("brick")) {
				if (!(p.getItemInHand().getType() == Material.CLAY_BRICK)) {
					p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) brick.");
					return true;
				}
				error = 0;
				String name = null;
				// A named item stores its '§'-coded display name as is. An unnamed one stores its
				// enum name, such as "CLAY_BRICK", which buy later treats as meaning a plain,
				// unnamed stack.
				if (!(p.getItemInHand().getItemMeta().getDisplayName() == null))
					name = p.getItemInHand().getItemMeta().getDisplayName();
				else
					name = "" + p.getItemInHand().getType() + "";
				// set only changes the config in memory; saveCfg below writes it to disk once one
				// of the three branches has matched.
				getConfig().set("Itemnames.Brick", name);
				p.sendMessage("§3[§aBW-Shop§3] §aSet §cbrick name §ato §c\"" + name + "\"§a.");
			}
			// Iron
			if (args[0].equalsIgnoreCase("iron")) {
				if (!(p.getItemInHand().getType() == Material.IRON_INGOT)) {
					p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) iron ingot.");
					return true;
				}
				error = 0;
				String name = null;
				if (!(p.getItemInHand().getItemMeta().getDisplayName() == null))
					name = p.getItemInHand().getItemMeta().getDisplayName();
				else
					name = "" + p.getItemInHand().getType() + "";
				getConfig().set("Itemnames.Iron_Ingot", name);
				p.sendMessage("§3[§aBW-Shop§3] §aSet §ciron name §ato §c\"" + name + "\"§a.");
			}
			// Gold
			if (args[0].equalsIgnoreCase("gold")) {
				if (!(p.getItemInHand().getType() == Material.GOLD_INGOT)) {
					p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) gold ingot.");
					return true;
				}
				error = 0;
				String name = null;
				if (!(p.getItemInHand().getItemMeta().getDisplayName() == null))
					name = p.getItemInHand().getItemMeta().getDisplayName();
				else
					name = "" + p.getItemInHand().getType() + "";
				getConfig().set("Itemnames.Gold_Ingot", name);
				p.sendMessage("§3[§aBW-Shop§3] §aSet §cgold name §ato §c\"" + name + "\"§a.");
			}

			if (error == 1) {
				p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop-thisis <brick/iron/gold>");
				return true;
			}
			if (error == 0) {
				saveCfg();
				return true;
			}

		}
		if (cmd.getName().equalsIgnoreCase("bwshop-thisis") && !p.hasPermission("bwshop.admin.thisis")) {
			p.sendMessage(noperm);
		}

		/*
		 * ISTHIS (Items)
		 */
		if (cmd.getName().equalsIgnoreCase("bwshop-isthis") && p.hasPermission("bwshop.admin.isthis")) {
			if (args.length == 0) {
				p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop-isthis <brick/iron/gold>");
				return true;
			}
			if (p.getItemInHand() == null) {
				p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
				return true;
			}
			if (p.getItemInHand().getType() == Material.AIR) {
				p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
				return true;
			}
			int error = 1;
			// The name is derived exactly as /bwshop-thisis derives it, so an item whose name was
			// recorded with thisis answers Yes here.
			String name = null;
			if (p.getItemInHand().getItemMeta().getDisplayName() == null)
				name = "" + p.getItemInHand().getType() + "";
			else
				name = p.getItemInHand().getItemMeta().getDisplayName();
			// Brick
			if (args[0].equalsIgnoreCase("brick")) {
				if (!(p.getItemInHand().getType() == Material.CLAY_BRICK)) {
					p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) brick.");
					return true;
				}
				// Example: the default "&6Bronze" becomes "§6Bronze". A brick named "§6Bronze"
				// answers Yes, while an unnamed brick yields "CLAY_BRICK" and answers No.
				String cname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Brick"));
				if (name.equals(cname)) {
					p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a" + cname + "");
					p.sendMessage("§3[§aBW-Shop§3] §cHand: §a" + name + "");
					p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §2Yes");
				} else {
					p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a" + cname + "");
					p.sendMessage("§3[§aBW-Shop§3] §cHand: §a" + name + "");
					p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §4No");
				}
				error = 0;
			}

			// Iron
			String cname = null;
			if (args[0].equalsIgnoreCase("iron")) {
				if (!(p.getItemInHand().getType() == Material.IRON_INGOT)) {
					p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) iron ingot.");
					return true;
				}
				cname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Iron_Ingot"));
				if (name.equals(cname)) {
					p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a" + cname + "");
					p.sendMessage("§3[§aBW-Shop§3] §cHand: §a" + name + "");
					p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §2Yes");
				} else {
					p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a" + cname + "");
					p.sendMessage("§3[§aBW-Shop§3] §cHand: §a" + name + "");
					p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §4No");
				}
				error = 0;
			}

			// Gold
			if (args[0].equalsIgnoreCase("gold")) {
				if (!(p.getItemInHand().getType() == Material.GOLD_INGOT)) {
					p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) gold ingot.");
					return true;
				}
				cname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Gold_Ingot"));
				if (name.equals(cname)) {
					p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a" + cname + "");
					p.sendMessage("§3[§aBW-Shop§3] §cHand: §a" + name + "");
					p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §2Yes");
				} else {
					p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a" + cname + "");
					p.sendMessage("§3[§aBW-Shop§3] §cHand: §a" + name + "");
					p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §4No");
				}
				error = 0;
			}

			if (error == 1) {
				p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop-isthis <brick/iron/gold>");
				return true;
			}
			if (error == 0) {
				saveCfg();
				return true;
			}

		}

		if (cmd.getName().equalsIgnoreCase("bwshop-isthis") && !p.hasPermission("bwshop.admin.isthis")) {
			p.sendMessage(noperm);
		}

		/*
		 * Spawn
		 */
		if (cmd.getName().equalsIgnoreCase("bwshop-spawn")) {
			if (p.hasPermission("bwshop.admin.spawn")) {
				// The shop is a plain villager at the sender's position. The custom name "§9Item
				// Shop" is what onPlayerClick and onDamage match, ignoring case.
				Villager v = (Villager) p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
				v.setCustomName("§9Item Shop");
				v.setCustomNameVisible(true);
				// Slowness lasting Integer.MAX_VALUE ticks at a very large amplifier, so the
				// villager does not walk away from its spot.
				v.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1000000));
				v.setProfession(Villager.Profession.BLACKSMITH);
				p.sendMessage("§3[§aBW-Shop§3] §aShop Villager successful spawned!");
			} else {
				p.sendMessage(noperm);
			}
		}

		/*
		 * Kill
		 */
		if (cmd.getName().equalsIgnoreCase("bwshop-remove")) {
			if (p.hasPermission("bwshop.admin.kill")) {
				p.sendMessage("§3[§aBW-Shop§3] §aPlease hit the Villager, which you want to kill in the next 5 seconds.");
				killv.add(p);
				// The task always runs after 100 ticks and sends "Time is out!", even when the
				// player has already removed a villager; by then killv.remove only finds a
				// remaining duplicate or nothing.
				getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
					public void run() {
						killv.remove(p);
						p.sendMessage("§3[§aBW-Shop§3] §cTime is out!");
					}
				}, 100L); // 100 ticks = 5 seconds
			} else {
				p.sendMessage(noperm);
			}
		}

		/*
		 * Test (Cash)
		 */
		if (cmd.getName().equalsIgnoreCase("bwshop-gettestcash")) {
			if (p.hasPermission("bwshop.admin.gettestcash")) {
				String brickname = ChatColor.translateAlternateColorCodes('&',
						getConfig().getString("Itemnames.Brick"));
				String ironname = ChatColor.translateAlternateColorCodes('&',
						getConfig().getString("Itemnames.Iron_Ingot"));
				String goldname = ChatColor.translateAlternateColorCodes('&',
						getConfig().getString("Itemnames.Gold_Ingot"));
				// As in buy and PickupItemEvent, only a name with more than five capitals is
				// lowercased and recapitalised: "CLAY_BRICK" becomes "§6Clay Brick", "§6Bronze" stays.
				if (getConfig().getBoolean("Itemnames.improveNames")) {
					// Brick
					char unterstrich = '_';
					char leerzeichen = ' ';
					int uc = 0;
					for (int i = 0; i < brickname.length(); i++) {
						if (Character.isUpperCase(brickname.charAt(i))) {
							uc = uc + 1;
						}
					}
					if (uc > 5) {
						brickname = brickname.replace(unterstrich, leerzeichen);
						brickname = brickname.toLowerCase();
						brickname = WordUtils.capitalize(brickname);
					}
					// A name without a leading colour code gets the currency's default colour: §6
					// for bricks here, §7 for iron and §e for gold below, the same prefixes that
					// buy applies.
					if (!brickname.startsWith("§")) {
						brickname = "§6" + brickname + "";
					}
					// Iron
					uc = 0;
					for (int i = 0; i < ironname.length(); i++) {
						if (Character.isUpperCase(ironname.charAt(i))) {
							uc = uc + 1;
						}
					}
					if (uc > 5) {
						ironname = ironname.replace(unterstrich, leerzeichen);
						ironname = ironname.toLowerCase();
						ironname = WordUtils.capitalize(ironname);
					}
					if (!ironname.startsWith("§")) {
						ironname = "§7" + ironname + "";
					}
					// Gold
					uc = 0;
					for (int i = 0; i < goldname.length(); i++) {
						if (Character.isUpperCase(goldname.charAt(i))) {
							uc = uc + 1;
						}
					}
					if (uc > 5) {
						goldname = goldname.replace(unterstrich, leerzeichen);
						goldname = goldname.toLowerCase();
						goldname = WordUtils.capitalize(goldname);
					}
					if (!goldname.startsWith("§")) {
						goldname = "§e" + goldname + "";
					}
				}

				/*
				 * Bricks x3 * 64
				 */
				ItemStack geld = new ItemStack(Material.CLAY_BRICK, 64);
				ItemMeta geldmeta = geld.getItemMeta();
				geldmeta.setDisplayName("" + brickname + "");
				geld.setItemMeta(geldmeta);
				p.getInventory().addItem(geld);
				p.getInventory().addItem(geld);
				p.getInventory().addItem(geld);
				/*
				 * Irons x3 * 64
				 */
				ItemStack geld2 = new ItemStack(Material.IRON_INGOT, 64);
				ItemMeta geldmeta2 = geld2.getItemMeta();
				geldmeta2.setDisplayName("" + ironname + "");
				geld2.setItemMeta(geldmeta2);
				p.getInventory().addItem(geld2);
				p.getInventory().addItem(geld2);
				p.getInventory().addItem(geld2);
				/*
				 * Golds x3 * 64
				 */
				ItemStack geld3 = new ItemStack(Material.GOLD_INGOT, 64);
				ItemMeta geldmeta3 = geld3.getItemMeta();
				geldmeta3.setDisplayName("" + goldname + "");
				geld3.setItemMeta(geldmeta3);
				p.getInventory().addItem(geld3);
				p.getInventory().addItem(geld3);
				p.getInventory().addItem(geld3);
			} else {
				p.sendMessage(noperm);
			}
		}

		return true;
	}

	// ------------------------------------------------------------
	// Open Inventory
	// ------------------------------------------------------------

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerClick(PlayerInteractEntityEvent e) {
		// Runs at HIGHEST priority and reacts only to villagers whose custom name equals "§9Item
		// Shop"; unnamed villagers return at once.
		final Player p = e.getPlayer();
		if (e.getRightClicked().getType() == EntityType.VILLAGER) {
			Villager v = (Villager) e.getRightClicked();
			if (v.getCustomName() == null) {
				return;
			}

			if (v.getCustomName().equalsIgnoreCase("§9Item Shop")) {
				// Cancelling the interaction keeps the villager's own trade window from opening in
				// place of the shop.
				e.setCancelled(true);
				if (getConfig().getBoolean("General.OverrideInv")) {
					// With General.OverrideInv on, p is marked for OverrideTimeInTicks ticks
					// (default 10). The contains check in the task makes a removal by other code
					// harmless.
					clickfif.add(p);
					Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
						public void run() {
							if (clickfif.contains(p)) {
								clickfif.remove(p);
							}
						}
					}, getConfig().getInt("General.OverrideTimeInTicks"));
				}
				// A fresh inventory is built on every click, so the shop always opens on the
				// category page.
				createInv(p);
			}

		}

	}

	// ------------------------------------------------------------
	// Kill
	// ------------------------------------------------------------

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDamage(EntityDamageEvent e) {
		// Any damage to a shop villager is cancelled, whatever its source. Removal happens only
		// when the damager is a player currently in killv.
		Player p = null;
		if (e.getEntityType() == EntityType.VILLAGER) {
			Villager v = (Villager) e.getEntity();
			if (v.getCustomName() == null) {
				return;
			}
			if (v.getCustomName().equalsIgnoreCase("§9Item Shop")) {
				e.setCancelled(true);
				// Damage that has no entity source, such as fire or falling, stops here after
				// being cancelled.
				if (e instanceof EntityDamageByEntityEvent) {
					EntityDamageByEntityEvent e2 = (EntityDamageByEntityEvent) e;
					if (!(e2.getDamager() instanceof Player)) {
						return;
					}
					p = (Player) e2.getDamager();

				} else
					return;

				if (!(p == null)) {
					if (killv.contains(p)) {
						// Only the first hit by a killv player removes the villager, and that
						// player leaves remove mode at once.
						e.getEntity().remove();
						killv.remove(p);
						p.sendMessage("§3[§aBW-Shop§3] §aVillager successful removed. :)");
					}
				}
			}
		}

	}

	// ------------------------------------------------------------
	// Create Inv
	// ------------------------------------------------------------

	public void createInv(Player p) {
		// Holder null, 18 slots (two rows of nine), title "§bItem Shop". The map entry must exist
		// before setBuyInv, because setBuyInv reaches the inventory through getInv and would
		// otherwise fill a throwaway "ERROR" inventory.
		Inventory inv = p.getServer().createInventory(null, 18, "§bItem Shop");
		invs.put(p, inv);
		setBuyInv(p);
		p.openInventory(inv);
		// Removing and putting the same inventory again leaves invs unchanged: p still maps to inv
		// after opening.
		invs.remove(p);
		invs.put(p, inv);

	}

	// ------------------------------------------------------------
	// Set Inv
	// ------------------------------------------------------------

	public Inventory getInv(Player p) {
		// Players who never opened a shop get a new 18-slot inventory titled "ERROR" on each call.
		// It is not stored or shown, so anything written to it is lost; for example, clearInv on
		// such a player has no visible effect.
		if (invs.containsKey(p)) {
			return invs.get(p);
		} else
			return p.getServer().createInventory(null, 18, "ERROR");

	}

	public void setBuyInv(Player p) {
		// Category page layout: icons in slots 0 to 8, a grey pane in 9, the "Kits >>" pane in 17,
		// and slots 10 to 16 left empty by clearFullInv for item listings.
		Inventory inv = getInv(p);
		clearFullInv(p);

		ItemStack tokit = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		ItemMeta tokitmeta = tokit.getItemMeta();
		tokitmeta.setDisplayName("§9Kits >>");
		ArrayList<String> list = new ArrayList<String>();

		// The two page-switch panes share material and colour and differ only in name and lore:
		// "§f§1" here, "§f§2" in setKitInv.
		list.add("§f§1");
		list.add("§aSwitch to Kits");

		tokitmeta.setLore(list);
		tokit.setItemMeta(tokitmeta);

		glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		glassmeta = glass.getItemMeta();
		// A single space as the display name hides the pane's default item name in the tooltip.
		glassmeta.setDisplayName(" ");
		glass.setItemMeta(glassmeta);

		// The shared metas are renamed on every call and set back onto the shared icon stacks
		// before they are placed.
		bloeckemeta.setDisplayName("§9Blocks");
		bloeckemeta.setLore(kosten);
		spitzhackenmeta.setDisplayName("§9Pickaxes");
		ruestungenmeta.setDisplayName("§9Armor");
		schwertermeta.setDisplayName("§9Swords");
		boegenmeta.setDisplayName("§9Bows");
		nahrungmeta.setDisplayName("§9Food");
		kistenmeta.setDisplayName("§9Chests");
		traenkemeta.setDisplayName("§9Potions");
		spezialmeta.setDisplayName("§9Special");

		bloecke.setItemMeta(bloeckemeta);
		spitzhacken.setItemMeta(spitzhackenmeta);
		ruestungen.setItemMeta(ruestungenmeta);
		schwerter.setItemMeta(schwertermeta);
		boegen.setItemMeta(boegenmeta);
		nahrung.setItemMeta(nahrungmeta);
		kisten.setItemMeta(kistenmeta);
		traenke.setItemMeta(traenkemeta);
		spezial.setItemMeta(spezialmeta);

		inv.setItem(0, bloecke);
		inv.setItem(1, spitzhacken);
		inv.setItem(2, ruestungen);
		inv.setItem(3, schwerter);
		inv.setItem(4, boegen);
		inv.setItem(5, nahrung);
		inv.setItem(6, kisten);
		inv.setItem(7, traenke);
		inv.setItem(8, spezial);
		inv.setItem(9, glass);
		inv.setItem(17, tokit);

		invs.remove(p);
		invs.put(p, inv);
	}

	/**
	 * Builds one listing: an item of mat with the lore lines lore and lore2 + " " + id. idcheck
	 * later finds the listing by searching that lore for id.
	 */
	public void setInvItem(String lore, String lore2, int slot, Inventory inven, String id, Material mat) {
		ItemStack item = new ItemStack(mat);
		ItemMeta itemmeta = item.getItemMeta();

		ArrayList<String> addlore = new ArrayList<String>();
		addlore.add(lore);
		addlore.add(lore2 + " " + id);

		itemmeta.setLore(addlore);
		addlore.remove(lore);
		addlore.remove(lore2 + id);

		item.setItemMeta(itemmeta);
		inven.setItem(slot, item);
	}

	public void setInvItemPot(String lore, String lore2, int slot, Inventory inven, String id, Material mat, int art) {

		// art is used as the stack's data value, cast to byte. The second lore line here is lore2
		// + id with no space between them.
		ItemStack item = new ItemStack(mat, 1, (byte) art);
		ItemMeta itemmeta = item.getItemMeta();

		ArrayList<String> addlore = new ArrayList<String>();
		addlore.add(lore);
		addlore.add(lore2 + id);

		itemmeta.setLore(addlore);
		addlore.remove(lore);
		addlore.remove(lore2 + " " + id);

		item.setItemMeta(itemmeta);
		inven.setItem(slot, item);

	}

	/**
	 * ench1 is always applied and must be non-null; ench2 and ench3 are skipped when null. The
	 * third addEnchant argument, true, lets levels go past the enchantment's normal maximum.
	 */
	public void setInvItemEnch(String lore, String lore2, int slot, Inventory inven, String id, Material mat,
			Enchantment ench1, int ench1p, Enchantment ench2, int ench2p, Enchantment ench3, int ench3p) {
		ItemStack item = new ItemStack(mat);
		ItemMeta itemmeta = item.getItemMeta();

		ArrayList<String> addlore = new ArrayList<String>();
		addlore.add(lore);
		addlore.add(lore2 + id);

		itemmeta.setLore(null);
		itemmeta.setLore(addlore);
		addlore.remove(lore);
		addlore.remove(lore2 + " " + id);

		itemmeta.addEnchant(ench1, ench1p, true);
		if(!(ench2 == null)) {
			itemmeta.addEnchant(ench2, ench2p, true);
		}
		if(!(ench3 == null)) {
			itemmeta.addEnchant(ench3, ench3p, true);
		}

		item.setItemMeta(itemmeta);
		inven.setItem(slot, item);
	}

	/**
	 * Builds an item with an explicit display name and a full lore list, for entries such as the
	 * Starter kit whose lore lists contents.
	 */
	public void setInvItemLore(ArrayList<String> lorelist, String cn, int slot, Inventory inven, Material mat) {
		ItemStack item = new ItemStack(mat);
		ItemMeta itemmeta = item.getItemMeta();

		itemmeta.setLore(lorelist);
		itemmeta.setDisplayName(cn);

		item.setItemMeta(itemmeta);
		inven.setItem(slot, item);
	}

	// ------------------------------------------------------------
	// Slote
	// ------------------------------------------------------------

	public void clearInv(Player p) {
		Inventory inv = getInv(p);
		inv.setItem(10, new ItemStack(Material.AIR));
		inv.setItem(11, new ItemStack(Material.AIR));
		inv.setItem(12, new ItemStack(Material.AIR));
		inv.setItem(13, new ItemStack(Material.AIR));
		inv.setItem(14, new ItemStack(Material.AIR));
		inv.setItem(15, new ItemStack(Material.AIR));
		inv.setItem(16, new ItemStack(Material.AIR));
	}

	/**
	 * Clears slots 0 to 16. Slot 17 is left as it is, because both page builders overwrite it with
	 * their switch pane.
	 */
	public void clearFullInv(Player p) {
		Inventory inv = getInv(p);
		inv.setItem(0, new ItemStack(Material.AIR));
		inv.setItem(1, new ItemStack(Material.AIR));
		inv.setItem(2, new ItemStack(Material.AIR));
		inv.setItem(3, new ItemStack(Material.AIR));
		inv.setItem(4, new ItemStack(Material.AIR));
		inv.setItem(5, new ItemStack(Material.AIR));
		inv.setItem(6, new ItemStack(Material.AIR));
		inv.setItem(7, new ItemStack(Material.AIR));
		inv.setItem(8, new ItemStack(Material.AIR));
		inv.setItem(9, new ItemStack(Material.AIR));
		inv.setItem(10, new ItemStack(Material.AIR));
		inv.setItem(11, new ItemStack(Material.AIR));
		inv.setItem(12, new ItemStack(Material.AIR));
		inv.setItem(13, new ItemStack(Material.AIR));
		inv.setItem(14, new ItemStack(Material.AIR));
		inv.setItem(15, new ItemStack(Material.AIR));
		inv.setItem(16, new ItemStack(Material.AIR));
	}

	// ------------------------------------------------------------
	// ID Check
	// ------------------------------------------------------------

	public boolean idcheck(ItemStack item, String id) {

		// Matches id as a substring of the lore list's toString form, such as "[§aCost, §c5 b1]".
		// Any lore text containing id counts, so "b" matches that lore as well as "b1".
		if (item.getItemMeta().getLore() != null) {
			if (item.getItemMeta().getLore().toString().contains(id)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	// ------------------------------------------------------------
	// Buy
	// ------------------------------------------------------------
	public ItemStack stackItem(String name, int price, Material get, Material mat, int getwv, Player p,
			boolean stackable, Enchantment ench1, int ench1p, Enchantment ench2, int ench2p, Enchantment ench3,
			int ench3p, boolean special, int spectyp) {
		// Bulk purchase: it finds the smallest multiple of getwv that reaches at least 64 and
		// charges price per unit. If that is too expensive, it steps down one unit at a time. It
		// returns the goods to place, or null when the item is not stackable or the player can't
		// pay.
		if (!stackable)
			return null;
		// The currency as removeItem takes it: stacks of mat named name, or unnamed when name is
		// null. Only these count towards the price.
		ItemStack waehrung = new ItemStack(mat);
		ItemMeta waehrungsmeta = waehrung.getItemMeta();
		if (!(name == null)) {
			waehrungsmeta.setDisplayName(name);
		}
		waehrung.setItemMeta(waehrungsmeta);
		// getwv must be positive, or this loop never ends. Example: getwv 16 and price 2 run
		// through 16, 32, 48 and 64, ending at 64 items for 8. getwv 20 and price 3 end at 80
		// items for 12.
		int shiftprice = 0;
		int shiftgetwv = 0;
		while (shiftgetwv < 64) {
			shiftgetwv = shiftgetwv + getwv;
			shiftprice = shiftprice + price;
		}
		// containsAtLeast counts only stacks similar to waehrung, so a currency stack with a
		// different display name does not count toward shiftprice.
		if (p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)) {
			// Price
			ItemStack bezahlung = new ItemStack(mat, shiftprice);
			ItemMeta bezahlungsmeta = bezahlung.getItemMeta();

			if (!(name == null)) {
				bezahlungsmeta.setDisplayName(name);
			}
			bezahlung.setItemMeta(bezahlungsmeta);
			// Get
			ItemStack whatget = null;
			if (special) {
				whatget = new ItemStack(get, shiftgetwv, (byte) spectyp);
			} else {
				whatget = new ItemStack(get, shiftgetwv);
			}
			ItemMeta whatgetm = whatget.getItemMeta();
			if (!(ench1 == null)) {
				whatgetm.addEnchant(ench1, ench1p, true);
			}
			if (!(ench2 == null)) {
				whatgetm.addEnchant(ench2, ench2p, true);
			}
			if (!(ench3 == null)) {
				whatgetm.addEnchant(ench3, ench3p, true);
			}
			whatget.setItemMeta(whatgetm);
			// Transaction
			p.getPlayer().getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
			p.getPlayer().getInventory().removeItem(bezahlung);
			return whatget;

		} else {
			// Example: 64 for 8 with 5 bricks tries 48 for 6 and then 32 for 4, both failing. It
			// stops at 16 for 2, since 2 <= price, and the check below succeeds. With only 1
			// brick, that last check fails, the FIZZ sound plays and null is returned.
			while (!p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)) {
				shiftgetwv = shiftgetwv - getwv;
				shiftprice = shiftprice - price;
				if (shiftprice <= price) {
					break;
				}
			}
			if (p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)) {
				// Price
				ItemStack bezahlung = new ItemStack(mat, shiftprice);
				ItemMeta bezahlungsmeta = bezahlung.getItemMeta();

				if (!(name == null)) {
					bezahlungsmeta.setDisplayName(name);
				}
				bezahlung.setItemMeta(bezahlungsmeta);
				// Get
				ItemStack whatget = null;
				if (special) {
					whatget = new ItemStack(get, shiftgetwv, (byte) spectyp);
				} else {
					whatget = new ItemStack(get, shiftgetwv);
				}
				ItemMeta whatgetm = whatget.getItemMeta();
				if (!(ench1 == null)) {
					whatgetm.addEnchant(ench1, ench1p, true);
				}
				if (!(ench2 == null)) {
					whatgetm.addEnchant(ench2, ench2p, true);
				}
				if (!(ench3 == null)) {
					whatgetm.addEnchant(ench3, ench3p, true);
				}
				whatget.setItemMeta(whatgetm);
				// Transaction
				p.getPlayer().getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
				p.getPlayer().getInventory().removeItem(bezahlung);
				return whatget;
			} else {
				p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1, 1);
				return null;
			}
		}

	}

	public void buy(int typ, int price, Material get, int getwv, Player p, boolean shift, boolean iskit,
			ClickType clicktyp, InventoryClickEvent event, boolean stackable, Enchantment ench1, int ench1p,
			Enchantment ench2, int ench2p, Enchantment ench3, int ench3p, boolean special, int spectyp) {
	
		// typ must be 1 (bricks), 2 (iron) or 3 (gold); any other value leaves mat null for the
		// stacks built below.
		Material mat = null;
		String name = null;
		String brickname = ChatColor.translateAlternateColorCodes('&',
				getConfig().getString("Itemnames.Brick"));
		String ironname = ChatColor.translateAlternateColorCodes('&',
				getConfig().getString("Itemnames.Iron_Ingot"));
		String goldname = ChatColor.translateAlternateColorCodes('&',
				getConfig().getString("Itemnames.Gold_Ingot"));
		p.sendMessage("org: " + brickname + " - " + ironname + " - " + goldname);
		// The same name rewrite as in /bwshop-gettestcash, so that payment stacks built here carry
		// the names that handed-out or picked-up currency has.
		if (getConfig().getBoolean("Itemnames.improveNames")) {
			// Brick
			char unterstrich = '_';
			char leerzeichen = ' ';
			int uc = 0;
			for (int i = 0; i < brickname.length(); i++) {
				if (Character.isUpperCase(brickname.charAt(i))) {
					uc = uc + 1;
				}
			}
			if (uc > 5) {
				brickname = brickname.replace(unterstrich, leerzeichen);
				brickname = brickname.toLowerCase();
				brickname = WordUtils.capitalize(brickname);
			}
			if (!brickname.startsWith("§")) {
				brickname = "§6" + brickname + "";
			}
			// Iron
			uc = 0;
			for (int i = 0; i < ironname.length(); i++) {
				if (Character.isUpperCase(ironname.charAt(i))) {
					uc = uc + 1;
				}
			}
			if (uc > 5) {
				ironname = ironname.replace(unterstrich, leerzeichen);
				ironname = ironname.toLowerCase();
				ironname = WordUtils.capitalize(ironname);
			}
			if (!ironname.startsWith("§")) {
				ironname = "§7" + ironname + "";
			}
			// Gold
			uc = 0;
			for (int i = 0; i < goldname.length(); i++) {
				if (Character.isUpperCase(goldname.charAt(i))) {
					uc = uc + 1;
				}
			}
			if (uc > 5) {
				goldname = goldname.replace(unterstrich, leerzeichen);
				goldname = goldname.toLowerCase();
				goldname = WordUtils.capitalize(goldname);
			}
			if (!goldname.startsWith("§")) {
				goldname = "§e" + goldname + "";
			}
		}
		p.sendMessage("aft: " + brickname + " - " + ironname + " - " + goldname);

		if (typ == 1) {
			mat = Material.CLAY_BRICK;
			// thisis stores the enum name, such as CLAY_BRICK, when the hand item has no display
			// name. With improveNames off that value stands for a plain stack here, so the payment
			// stack gets no display name; with it on, the name was rewritten above to "§6Clay
			// Brick", the name that pickups and gettestcash give such currency.
			if (brickname.equalsIgnoreCase("CLAY_BRICK")) {
				brickname = null;
			}
			name = brickname;

		}
		// Iron and gold follow the same rule as bricks: a stored enum name means pay with unnamed
		// ingots.
		if (typ == 2) {
			mat = Material.IRON_INGOT;
			if (ironname.equalsIgnoreCase("IRON_INGOT")) {
				ironname = null;
			}
			name = ironname;
		}
		if (typ == 3) {
			mat = Material.GOLD_INGOT;
			if (goldname.equalsIgnoreCase("GOLD_INGOT")) {
				goldname = null;
			}
			name = goldname;
		}

		// Kit purchases always go straight into the inventory, whatever click was actually made.
		if (iskit) {
			shift = true;
			clicktyp = ClickType.SHIFT_LEFT;
		}
		// Left clicks buy a single unit of getwv items for price; right clicks below go through
		// stackItem.
		if (clicktyp == ClickType.LEFT || clicktyp == ClickType.SHIFT_LEFT) {
			// Price
			ItemStack bezahlung = new ItemStack(mat, price);
			ItemMeta bezahlungsmeta = bezahlung.getItemMeta();

			if (!(name == null)) {
				bezahlungsmeta.setDisplayName(name);
			}
			bezahlung.setItemMeta(bezahlungsmeta);
			// Get
			ItemStack whatget = null;
			if (special) {
				whatget = new ItemStack(get, getwv, (byte) spectyp);
			} else {
				whatget = new ItemStack(get, getwv);
			}
			ItemMeta whatgetm = whatget.getItemMeta();
			if (!(ench1 == null)) {
				whatgetm.addEnchant(ench1, ench1p, true);
			}
			if (!(ench2 == null)) {
				whatgetm.addEnchant(ench2, ench2p, true);
			}
			if (!(ench3 == null)) {
				whatgetm.addEnchant(ench3, ench3p, true);
			}
			whatget.setItemMeta(whatgetm);

			// Price is checked once, before any branch, against the stacks that removeItem takes.
			// On every path the payment is removed only after the goods have been handed over;
			// what the inventory can't hold is dropped at the player's feet.
			if (p.getPlayer().getInventory().containsAtLeast(bezahlung, price)) {
				// Shift
				if (clicktyp == ClickType.SHIFT_LEFT) {
					for (ItemStack rest : p.getInventory().addItem(whatget).values()) {
						p.getWorld().dropItem(p.getLocation(), rest);
					}
				}
				if (clicktyp == ClickType.SHIFT_LEFT) {
					p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
					p.getPlayer().getInventory().removeItem(bezahlung);
				}
				// Normal
				if (clicktyp == ClickType.LEFT) {
					ItemStack cursor = event.getCursor();
					// if Max(64)
					if (cursor != null && cursor.getAmount() == 64) {
						return;
					}
					// if there is no Item on the cursor
					if (cursor == null) {
						event.setCursor(whatget);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
						p.getPlayer().getInventory().removeItem(bezahlung);
						return;
					}
					// If the Item on the cursor not the same as in the shop
					if (!(cursor.getType() == whatget.getType())) {
						for (ItemStack rest : p.getInventory().addItem(cursor).values()) {
							p.getWorld().dropItem(p.getLocation(), rest);
						}
						event.setCursor(whatget);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
						p.getPlayer().getInventory().removeItem(bezahlung);
						return;
					}
					// If the Item on the cursor ist the same as in the shop
					if (cursor.getType() == whatget.getType()) {
						if (!stackable)
							return;
						// The cursor stack is changed in place, then set again.
						int newamout = cursor.getAmount() + whatget.getAmount();
						if (newamout > 64) {
							return;
						}
						cursor.setAmount(newamout);
						event.setCursor(cursor);
						p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
						p.getPlayer().getInventory().removeItem(bezahlung);
					}
				}
			} else {
				p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1, 1);

			}

		}
		if (clicktyp == ClickType.RIGHT || clicktyp == ClickType.SHIFT_RIGHT) {
			// Shift
			ItemStack whatget = null;
			// Bulk buying needs an empty (AIR) cursor. Any held item plays FIZZ and returns before
			// stackItem charges anything.
			if (event.getCursor().getAmount() == 64 || !(event.getCursor().getType() == Material.AIR)) {
				p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1, 1);
				return;

			}
			whatget = stackItem(name, price, get, mat, getwv, p, stackable, ench1, ench1p, ench2, ench2p, ench3,
					ench3p, special, spectyp);
			if (!(whatget == null)) {
				// A plain right click puts the bulk stack on the cursor, while SHIFT_RIGHT puts it
				// in the inventory and drops whatever doesn't fit.
				if (clicktyp == ClickType.RIGHT && !(shift)) {
					event.setCursor(whatget);
				}
				if (clicktyp == ClickType.SHIFT_RIGHT) {
					for (ItemStack rest : p.getInventory().addItem(whatget).values()) {
						p.getWorld().dropItem(p.getLocation(), rest);
					}
				}
			}
		}
	}

	public void setKitInv(Player player) {
		// Kit page layout: the Starter kit in slot 0, slots 1 to 8 left empty by clearFullInv,
		// glass panes in 10 to 16 and 17, and the "<< Shop" pane in 9.
		Inventory inv = getInv(player);
		String brickname = ChatColor.translateAlternateColorCodes('&',
				getConfig().getString("Itemnames.Brick"));
		ItemStack tobuy = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		ItemMeta tobuymeta = tobuy.getItemMeta();
		tobuymeta.setDisplayName("§9<< Shop");
		ArrayList<String> list = new ArrayList<String>();

		glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
		glassmeta = glass.getItemMeta();
		glassmeta.setDisplayName(" ");
		glass.setItemMeta(glassmeta);

		list.add("§f§2");
		list.add("§aSwitch to Shop");

		tobuymeta.setLore(list);
		tobuy.setItemMeta(tobuymeta);

		clearFullInv(player);

		// glas
		inv.setItem(10, glass);
		inv.setItem(11, glass);
		inv.setItem(12, glass);
		inv.setItem(13, glass);
		inv.setItem(14, glass);
		inv.setItem(15, glass);
		inv.setItem(16, glass);
		// Starter
		ArrayList<String> lore = new ArrayList<String>();
		// The cost line uses the translated brick name without the improveNames rewrite that buy
		// applies, so it shows exactly what the config holds.
		lore.add("§320 " + brickname);
		lore.add("§a§1");
		lore.add("§31 §aWood Pickaxe");
		lore.add("§31 §aLeather Cap");
		lore.add("§31 §aLeather Pants");
		lore.add("§31 §aLeather Boots");
		lore.add("§31 §aCooked Steak");
		lore.add("§340 §aSandstone");
		setInvItemLore(lore, "§9Starter", 0, inv, Material.WOOD_PICKAXE);
		// <<
		inv.setItem(9, tobuy);
		inv.setItem(17, glass);

	}

}
