/*
 * Runs a Bukkit plugin that turns villagers with a set custom name into a shop: commands spawn,
 * remove and configure shop villagers, and right-clicking one opens an 18-slot menu built for that
 * player. Each player's menu is kept in invs. createInv stores it there first, and setBuyInv and
 * setKitInv then fetch it through getInv to lay out the category row, the switch panes and the kit
 * page. Prices are paid in bricks, iron ingots or gold ingots whose display names come from
 * config.yml, and buy and stackItem check for and remove that named currency before handing back
 * the purchased stack. A player who runs /bwshop-remove has five seconds to remove a shop villager
 * by hitting it.
 */
package me.flo.zeugs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both the plugin's main class and its own event listener. All state lives in instance
 * fields shared by every player, including one set of category stacks that setBuyInv re-labels on
 * each call.
 */
public class zeugs extends JavaPlugin implements Listener {

	/**
	 * Prefix for console output only; messages to players carry their own colored prefix.
	 */
	String conspref = "[M-BW Shop] ";
	
	ItemMeta meta = null;
	ItemStack item = null;
	
	/**
	 * Holds players who ran /bwshop-remove and whose five-second window is still open; onDamage
	 * removes a shop villager only when the attacker is in this list. Duplicates are allowed, so
	 * running the command twice adds the player twice, and each removal drops one entry.
	 */
	ArrayList<Player> killv = new ArrayList<Player>();
	
	/**
	 * Maps each player to the shop inventory currently built for them, which getInv reads. Each
	 * opening of the shop replaces the player's entry.
	 */
	HashMap<Player, Inventory> invs = new HashMap<Player, Inventory>();
	

	@Override
	public void onEnable() {
		///////////////////////////////INIT
		
		System.out.println(conspref+"Loading Plugin...");
		
		getServer().getPluginManager().registerEvents(this, this);
		
		// The defaults are written only when the file does not exist yet; an existing config.yml
		// is loaded as it is.
		File cfg = new File(this.getDataFolder(), "config.yml");
		
		if (!cfg.exists()) {
			System.out.println(conspref+"No config.yml found.");
			System.out.println(conspref+"New config.yml created.");
			// Loads a fresh configuration before the defaults are added; copyDefaults then copies
			// them into the values so that saveConfig writes them to disk.
			this.reloadConfig();
			this.getConfig().options().header("Set the Buy Item Names + Color Codes! It MUST (!) be the same Name+Color how the Item Names to buy have. #EnglishSkillZ");
			this.getConfig().addDefault("Itemnames.Brick", "&6Bronze");
			this.getConfig().addDefault("Itemnames.Iron_Ingot", "&7Silver");
			this.getConfig().addDefault("Itemnames.Gold_Ingot", "&eGold");
			this.getConfig().addDefault("General.nopermission", "&3[&aM-BW-Shop&3] &cYou don't have permission to use this command.");
			// Stays false until a player runs /bwshop-config done; while it is false, operators
			// get a setup reminder here and whenever they join.
			this.getConfig().addDefault("configured", false);
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
		} else {
			System.out.println(conspref+"config.yml sucessful loaded.");
		}
		
		System.out.println(conspref+"Dont forget to check for updates!");
		System.out.println(conspref+"Modern Bedwars Shop v"+getDescription().getVersion()+" sucessfull loaded! :)");
		
		registerListeners();
		
		// Covers players who are already online, such as after a server reload, since onPlayerJoin
		// only sees later joins.
		if(!this.getConfig().getBoolean("configured")) {
			for(Player p : Bukkit.getOnlinePlayers()) {
				if(p.isOp()) {
					p.sendMessage("§c********* INFO | PLEASE READ *********");
					p.sendMessage("§cPlease configure Modern Bedwars Shop using /bwshop-config");
				}
			}
		}
	}
	
	@Override
	public void onDisable() 
	{
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		// Reads the flag from the in-memory config on every join, so /bwshop-config done stops the
		// reminder without a restart.
		if(!this.getConfig().getBoolean("configured")) {
				Player p = e.getPlayer();
				if(p.isOp()) {
					p.sendMessage("§c********* INFO | PLEASE READ *********");
					p.sendMessage("§cPlease configure Modern Bedwars Shop using /bwshop-config");
			}	
		}
	}
	
	/**
	 * Constructs the click listener with this plugin; the new object is not kept in a field here.
	 */
	private void registerListeners() {
		new InvClickListener(this);
	}
	
	//////////LISTENER VARIABLES
	ArrayList<String> kosten = new ArrayList<>();
	/**
	 * Field initializers run in declaration order, so each stack must be declared before the field
	 * that reads its meta.
	 */
	ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
	ItemMeta glassmeta = glass.getItemMeta();
	/**
	 * One shared stack per shop category; setBuyInv names them and places them in slots 0 to 8 for
	 * every player.
	 */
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
	
	


	
	
	////////////////////////////COMMANDS
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			final String[] args) {
		
		// Console senders are refused because every branch below needs a Player for permissions,
		// inventory or location.
		if(!(sender instanceof Player)) {
			System.out.println(conspref+"This is a PLAYER-ONLY command!");
			return true;
		}
		final Player p = (Player) sender;
		
		// Read and color-translated on every command, so a value loaded by reloadConfig takes
		// effect at once.
		String noperm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("General.nopermission"));
		
		// The branches are separate ifs, but a command has one name, so at most one of them runs.
		// The method returns true in every case, so Bukkit never prints a usage message.
		if(cmd.getName().equalsIgnoreCase("bwshop-help")) {
			if(p.hasPermission("bwshop.admin.help")) {
				p.sendMessage("§3***** §aModern Bedwars Shop §3*****");
				p.sendMessage("§3*** §a/bwshop-spawn §8: §6Spawn a Shop Villager");
				p.sendMessage("§3*** §a/bwshop-kill §8: §6Kill a Shop Villager");
				p.sendMessage("§3*** §a/bwshop-gettestcash §8: §6Get BW-Cash for tests.");
			} else {
				p.sendMessage(noperm);
			}
		}
		if(cmd.getName().equalsIgnoreCase("bwshop-config")) {
			if(p.hasPermission("bwshop.admin.config")) {
			// With no arguments, shows the current currency names with & turned into section signs
			// so that they display in color.
			if(args.length==0)  {
				p.sendMessage("§3***** §aMBW-Shop Config Tool (Lite) §3*****");
				p.sendMessage("§c§lItemnames:");
				p.sendMessage("§cBrick: §a"+this.getConfig().getString("Itemnames.Brick").replace('&', '§'));
				p.sendMessage("§cIron_Ingot: §a"+this.getConfig().getString("Itemnames.Iron_Ingot").replace('&', '§'));
				p.sendMessage("§cGold_Ingot: §a"+this.getConfig().getString("Itemnames.Gold_Ingot").replace('&', '§'));
				p.sendMessage(" ");
				p.sendMessage("§aUse 'bwshop-config <PathName (bsp. Brick)> <Value>' to set a value.");
				p.sendMessage("§aUse 'bwshop-config done' to set the config to status 'configured'");
			}
			if(args.length==1) {
				// done only sets the flag in memory; the saveConfig call below writes it to disk.
				if(args[0].equalsIgnoreCase("done")) {
					p.sendMessage("§aConfiguration done!");
					this.getConfig().set("configured", true);
				} else {
					p.sendMessage("§aUse 'bwshop-config <Path> <Value>' to set a value.");
					p.sendMessage("§aUse 'bwshop-config done' to set the config to status 'configured'");
				}
			}
			if(args.length==2) {
						// Only existing keys can be set, so the first argument must name a key
						// under Itemnames, such as Brick. The value is stored as typed, & codes
						// included, and translated each time it is read, e.g. 'bwshop-config
						// Gold_Ingot &6Gold'.
						if(this.getConfig().contains("Itemnames."+args[0])) {
							p.sendMessage("§c'"+args[0]+"'§a was set to §c'"+args[1]+"'");
							this.getConfig().set("Itemnames."+args[0], args[1]);
						} else {
							p.sendMessage("PathName did not exist.");
						} 
			}
			// Runs on every call by a permitted player, whatever the argument count, writing the
			// config to disk before reloading it.
			this.saveConfig();
			this.reloadConfig();
		}
		}
	
		if(cmd.getName().equalsIgnoreCase("bwshop-spawn")) {
			if(p.hasPermission("bwshop.admin.spawn")) {
				// Spawns at the player's position. The custom name set below must stay equal to
				// the one onPlayerClick and onDamage compare against (ignoring case), or the
				// villager will not act as a shop.
				Villager v = (Villager) p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
	
				v.setCustomName("§9Item Shop");
				v.setCustomNameVisible(true);
		        // A slowness effect lasting Integer.MAX_VALUE ticks is effectively permanent.
		        v.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1000000));
		        v.setProfession(Villager.Profession.BLACKSMITH);
		        
				p.sendMessage("§3[§aM-BW-Shop§3] Shop Villager successful spawned!");
			} else {
				p.sendMessage(noperm);
			}
		}
		if(cmd.getName().equalsIgnoreCase("bwshop-remove")) {
			if(p.hasPermission("bwshop.admin.kill")) {
				p.sendMessage("§3[§aM-BW-Shop§3] Please hit the Villager, wich you want to kill in the next 5 seconds.");
				// From here until the delayed task runs, this player's next hit on a shop villager
				// removes it; see onDamage.
				killv.add(p);
				// 20 * 5 ticks is 100 ticks, five seconds at the normal 20 ticks per second. The
				// task then drops one list entry for the player and reports the timeout.
				getServer().getScheduler().scheduleSyncDelayedTask(this,
						new Runnable() {
					public void run() {
						killv.remove(p);
						p.sendMessage("§3[§aM-BW-Shop§3] Time is out!");
					}
				}, 20 *  5);
			} else {
				p.sendMessage(noperm);
			}
		}
		if(cmd.getName().equalsIgnoreCase("bwshop-gettestcash")) {
			if(p.hasPermission("bwshop.admin.gettestcash")) {
				// The stacks get the configured names so that they match the currency buy and
				// stackItem look for; unnamed items of the same material are not counted.
				String brickname = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Itemnames.Brick"));
				String ironname = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Itemnames.Iron_Ingot"));
				String goldname = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Itemnames.Gold_Ingot"));
				
				ItemStack geld = new ItemStack(Material.CLAY_BRICK, 64);
				ItemMeta geldmeta = geld.getItemMeta();
				geldmeta.setDisplayName(brickname);
				geld.setItemMeta(geldmeta);
				
				// Adding the same 64-item stack three times gives 192 of each currency.
				p.getInventory().addItem(geld);
				p.getInventory().addItem(geld);
				p.getInventory().addItem(geld);
				
				ItemStack geld2 = new ItemStack(Material.IRON_INGOT, 64);
				ItemMeta geldmeta2 = geld2.getItemMeta();
				geldmeta2.setDisplayName(ironname);
				geld2.setItemMeta(geldmeta2);
				
				p.getInventory().addItem(geld2);
				p.getInventory().addItem(geld2);
				p.getInventory().addItem(geld2);
				
				ItemStack geld3 = new ItemStack(Material.GOLD_INGOT, 64);
				ItemMeta geldmeta3 = geld3.getItemMeta();
				geldmeta3.setDisplayName(goldname);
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
	
			///////////////////////////////LISTENERS

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerClick(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		
				// The null check on the custom name comes first, so unnamed villagers are skipped
				// without calling a method on null.
				if(e.getRightClicked().getType() == EntityType.VILLAGER) {
				Villager v = (Villager) e.getRightClicked();
				if(v.getCustomName() != null) {
					if(v.getCustomName().equalsIgnoreCase("§9Item Shop")) {
						// Cancelling suppresses the normal villager interaction, so only the shop
						// menu opens.
						e.setCancelled(true);
						
						createInv(p);
					}
				}
			}
		}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onDamage(EntityDamageEvent e) {
		Player p = null;
		if(e.getEntityType() == EntityType.VILLAGER) {
			Villager v = (Villager) e.getEntity();
			if(v.getCustomName() != null) {
				if(v.getCustomName().equalsIgnoreCase("§9Item Shop")) {
					// Every kind of damage to a shop villager is cancelled, so it cannot be killed
					// by players, mobs or the environment; the remove() call below is the only way
					// this class takes it away.
					e.setCancelled(true);
					// Damage not caused by an entity leaves p null and ends after the cancel;
					// damage from a non-player entity returns at once.
					if(e instanceof EntityDamageByEntityEvent) {
				    	EntityDamageByEntityEvent byEntity = (EntityDamageByEntityEvent) e;
				    	if(byEntity.getDamager() instanceof Player) {
				    		p = (Player) byEntity.getDamager(); 
				    	} else {
				            return;
				        }
				    }
					if(p != null) {
					// The villager is removed only while the attacker is in killv. The entry is
					// dropped, so one command removes one villager.
					if(killv.contains(p)) {
						e.getEntity().remove();
						killv.remove(p);
						p.sendMessage("§3[§aM-BW-Shop§3] Villager successful removed. :)");
					}
				}
			}
		}
	}
	}
	/**
	 * The inventory is stored before setBuyInv runs because setBuyInv and clearFullInv fetch it
	 * through getInv. Without the entry they would fill a throwaway ERROR inventory, and the menu
	 * that opens would be empty.
	 */
	public void createInv(final Player p) {
		Inventory inv = p.getServer().createInventory(null, 18, "§bItem Shop");
		
		invs.put(p, inv);
		setBuyInv(p);
		
		p.openInventory(inv);
		
		invs.remove(p);
		invs.put(p, inv);
	}
	
	/**
	 * Falls back to a new 18-slot inventory titled ERROR that is not stored, so anything written
	 * to it is lost. Callers therefore rely on createInv having stored an inventory first.
	 */
	public Inventory getInv(Player p) {
		if(invs.containsKey(p)) {
			return invs.get(p);
		}
		return p.getServer().createInventory(null, 18, "ERROR");
	}

	/**
	 * Lays out the main shop page: nine category items in the top row, a blank pane in slot 9 and
	 * the Kits pane in slot 17. Slots 10 to 16 stay empty after clearFullInv.
	 */
	public void setBuyInv(Player p) {
		
		Inventory inv = getInv(p);

				
			clearFullInv(p);
			
			ItemStack tokit = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
			ItemMeta tokitmeta = tokit.getItemMeta();
			tokitmeta.setDisplayName("§9Kits >>");
			ArrayList<String> list = new ArrayList<String>();
			// The first lore line is an invisible color-code pair that differs from the one on
			// setKitInv's Shop pane (§f§2), so a lore check such as idcheck can tell the two panes
			// apart.
			list.add("§f§1");
			list.add("§aSwitch to Kits");
			tokitmeta.setLore(list);
			tokit.setItemMeta(tokitmeta);

			// A new pane is assigned to glass each time, and its name is a single space so that no
			// label shows.
			glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7);
			glassmeta = glass.getItemMeta();
			glassmeta.setDisplayName(" ");
			glass.setItemMeta(glassmeta);

			////////MAPPING von Category Items	
	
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
		
		// Each renamed meta takes effect on its stack only through setItemMeta, so this step must
		// follow the renaming.
		bloecke.setItemMeta(bloeckemeta);
		spitzhacken.setItemMeta(spitzhackenmeta);
		ruestungen.setItemMeta(ruestungenmeta);
		schwerter.setItemMeta(schwertermeta);
		boegen.setItemMeta(boegenmeta);
		nahrung.setItemMeta(nahrungmeta);
		kisten.setItemMeta(kistenmeta);
		traenke.setItemMeta(traenkemeta);
		spezial.setItemMeta(spezialmeta);
		
		inv.setItem(0, bloecke); inv.setItem(1, spitzhacken); inv.setItem(2, ruestungen);
		inv.setItem(3, schwerter); inv.setItem(4, boegen); inv.setItem(5, nahrung);
		inv.setItem(6, kisten); inv.setItem(7, traenke); inv.setItem(8, spezial);
		inv.setItem(9, glass); inv.setItem(17, tokit);
		
		// Stores the same inventory again under the player, leaving invs as createInv set it.
		invs.remove(p);
		invs.put(p, inv);
		
	}
	
	/**
	 * Builds a shop item whose second lore line is lore2, a space and id, so that idcheck can find
	 * the id there, and places it in the given slot of inven. No display name is set.
	 */
	public void setInvItem (String lore  ,String lore2, int slot, Inventory inven, String id, Material mat) {
		ItemStack item = new ItemStack(mat);
		ItemMeta itemmeta = item.getItemMeta();
		ArrayList<String> addlore = new ArrayList<String>();
		addlore.add(lore);
		addlore.add(lore2+" "+id);
		itemmeta.setLore(addlore);
		addlore.remove(lore);
		addlore.remove(lore2+id);
		
		item.setItemMeta(itemmeta);
		
		inven.setItem(slot, item);
	}
	
	/**
	 * Works like setInvItem, but creates the stack with data value art cast to a byte and joins
	 * lore2 and id without a space.
	 */
	public void setInvItemPot (String lore  ,String lore2, int slot, Inventory inven, String id, Material mat, int art) {
		ItemStack item = new ItemStack(mat, 1, (byte) art);
		ItemMeta itemmeta = item.getItemMeta();
		ArrayList<String> addlore = new ArrayList<String>();
		addlore.add(lore);
		addlore.add(lore2+id);
		itemmeta.setLore(addlore);
		addlore.remove(lore);
		addlore.remove(lore2+" "+id);
		item.setItemMeta(itemmeta);
		
		inven.setItem(slot, item);
	}
	
	/**
	 * ench1 is added without a null check, unlike ench2 and ench3, which are skipped when null.
	 * Each enchantment is added with the level-restriction flag set to true, so levels above the
	 * normal maximum are accepted.
	 */
	public void setInvItemEnch (String lore  ,String lore2, int slot, Inventory inven, String id, Material mat,
			Enchantment ench1, int ench1p, Enchantment ench2, int ench2p,
	Enchantment ench3, int ench3p) {
		ItemStack item = new ItemStack(mat);
		ItemMeta itemmeta = item.getItemMeta();
		ArrayList<String> addlore = new ArrayList<String>();
		addlore.add(lore);
		addlore.add(lore2+id);
		itemmeta.setLore(null);
		itemmeta.setLore(addlore);
		addlore.remove(lore);
		addlore.remove(lore2+" "+id);
		itemmeta.addEnchant(ench1, ench1p, true);
		if(ench2 != null) {
		itemmeta.addEnchant(ench2, ench2p, true);
		} 
		if(ench3 != null) {
		itemmeta.addEnchant(ench3, ench3p, true);
		}
		item.setItemMeta(itemmeta);
		
		inven.setItem(slot, item);
	}
	
	/**
	 * Uses the given lore list whole and also sets a display name, unlike the other helpers;
	 * setKitInv uses it for the kit entry.
	 */
	public void setInvItemLore (ArrayList<String> lorelist ,String cn, int slot, Inventory inven, Material mat) {
		ItemStack item = new ItemStack(mat);
		ItemMeta itemmeta = item.getItemMeta();
		itemmeta.setLore(lorelist);
		itemmeta.setDisplayName(cn);
		item.setItemMeta(itemmeta);
		
		inven.setItem(slot, item);
	}
	
	/**
	 * Empties only the middle row, slots 10 to 16, leaving the category row and the panes in slots
	 * 9 and 17.
	 */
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
	 * Empties slots 0 to 16 but not slot 17; each page layout sets slot 17 itself, so the old pane
	 * there is overwritten.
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
	
	/**
	 * Converts the lore list to its text form and looks for id anywhere in it, so the match is a
	 * substring test across all lines. An item without lore gives false.
	 */
	public boolean idcheck(ItemStack item, String id) {
		if(item.getItemMeta().getLore() != null) {
			if(item.getItemMeta().getLore().toString().contains(id)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Sells as many units as fit about one stack of 64 for a right click. It scales the price and
	 * the amount up together, then steps down until the player can pay. It returns null when
	 * stackable is false or when even a single purchase is unaffordable; otherwise the currency
	 * has already been taken.
	 */
	public ItemStack stackItem(String name, int price, Material get, Material mat, int getwv, Player p, boolean stackable,             Enchantment ench1, int ench1p, Enchantment ench2, int ench2p,
			Enchantment ench3, int ench3p, boolean special, int spectyp) {
		if(stackable) {
					// The currency as removeItem takes it; only these stacks count towards the price.
					ItemStack waehrung = new ItemStack(mat);
					ItemMeta waehrungsmeta = waehrung.getItemMeta();
					waehrungsmeta.setDisplayName(name);
					waehrung.setItemMeta(waehrungsmeta);
					int shiftprice = 0;
					int shiftgetwv = 0;
						// Adds whole purchases until the amount reaches at least 64, so it can
						// overshoot: 2 items per 1 brick ends at 64 for 32, and 3 per 1 ends at 66
						// for 22.
						while(shiftgetwv < 64) {
							shiftgetwv = shiftgetwv + getwv;
							shiftprice = shiftprice + price;
						}
						
						if(p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)) {
							
							// removeItem only takes stacks similar to this one, display name
							// included, so only currency carrying the configured name is taken,
							// as counted above.
							ItemStack bezahlung = new ItemStack(mat, shiftprice);
							ItemMeta bezahlungsmeta = bezahlung.getItemMeta();
							bezahlungsmeta.setDisplayName(name);
							bezahlung.setItemMeta(bezahlungsmeta);

							ItemStack whatget = null;
							if(special) {
								whatget = new ItemStack(get, shiftgetwv, (byte) spectyp);
							} else {
								whatget = new ItemStack(get, shiftgetwv);
							}
							ItemMeta whatgetm = whatget.getItemMeta();
							if(ench1 != null) {
								whatgetm.addEnchant(ench1, ench1p, true);
							}
							if(ench2 != null) {
								whatgetm.addEnchant(ench2, ench2p, true);
							}
							if(ench3 != null) {
								whatgetm.addEnchant(ench3, ench3p, true);
							}
							whatget.setItemMeta(whatgetm);
							
							p.getPlayer().getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.getPlayer().getInventory().removeItem(bezahlung);
							return whatget;
							
						} else {
							
							// Steps down one purchase at a time until the player can pay, stopping
							// at the single price. For example, at 2 items per 1 brick with 10
							// bricks held, it goes from 64 for 32 down to 20 for 10 and sells
							// that.
							while (!p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)) {
								shiftgetwv = shiftgetwv - getwv;
								shiftprice = shiftprice - price;
								// The break stops at one purchase, so a player with no currency
								// never drives the count to zero or below; the check after the
								// loop then decides.
								if(shiftprice <= price) {
									
									break;
									
									
								}
							}
							// This point is reached either by an affordable smaller batch or by
							// the break at one purchase, which still needs this check; a player
							// with no bricks gets the FIZZ sound and null.
							if(p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)) {
								
								ItemStack bezahlung = new ItemStack(mat, shiftprice);
								ItemMeta bezahlungsmeta = bezahlung.getItemMeta();
								bezahlungsmeta.setDisplayName(name);
								bezahlung.setItemMeta(bezahlungsmeta);

								
								ItemStack whatget = null;
								if(special) {
									whatget = new ItemStack(get, shiftgetwv, (byte) spectyp);
								} else {
									whatget = new ItemStack(get, shiftgetwv);
								}
								ItemMeta whatgetm = whatget.getItemMeta();
								if(ench1 != null) {
									whatgetm.addEnchant(ench1, ench1p, true);
								}
								if(ench2 != null) {
									whatgetm.addEnchant(ench2, ench2p, true);
								}
								if(ench3 != null) {
									whatgetm.addEnchant(ench3, ench3p, true);
								}
								whatget.setItemMeta(whatgetm);
								
							
							
									p.getPlayer().getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
									p.getPlayer().getInventory().removeItem(bezahlung);
									return whatget;
							
							} else {
								// No currency is taken on this path.
								p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1, 1);
								return null;
							}
						
						}
					} else {
					return null;
				}
	}
	
	/**
	 * Handles one shop purchase. A left click buys getwv items for price, and a right click goes
	 * through stackItem for a bulk batch.
	 */
	public void buy(int typ, int price, Material get, int getwv, Player p, boolean shift, boolean iskit, ClickType clicktyp, final InventoryClickEvent event, 
			boolean stackable,             Enchantment ench1, int ench1p, Enchantment ench2, int ench2p,
			Enchantment ench3, int ench3p, boolean special, int spectyp) {
		Material mat = null;
		String name = null;
		
		// typ must be 1, 2 or 3, choosing brick, iron or gold with its configured name; any other
		// value leaves mat and name null.
		if(typ == 1) {
			mat = Material.CLAY_BRICK; 
			name = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Itemnames.Brick"));
		}
		if(typ == 2) {
			mat = Material.IRON_INGOT; 
			name = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Itemnames.Iron_Ingot"));
		}
		if(typ == 3) {
			mat = Material.GOLD_INGOT; 
			name = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Itemnames.Gold_Ingot"));
		}
		// Kit purchases are always treated as a shift-left click, so the kit goes into the
		// inventory rather than onto the cursor.
		if(iskit) {
			shift = true; clicktyp = ClickType.SHIFT_LEFT;
		}
		if(clicktyp == ClickType.LEFT || clicktyp == ClickType.SHIFT_LEFT) {
		
						// The payment stack carries the configured name, so containsAtLeast and
						// removeItem count only that named currency; with price 4 and typ 1, four
						// named bricks are needed.
						ItemStack bezahlung = new ItemStack(mat, price);
						ItemMeta bezahlungsmeta = bezahlung.getItemMeta();
						bezahlungsmeta.setDisplayName(name);
						bezahlung.setItemMeta(bezahlungsmeta);
						
						ItemStack whatget = null;
						if(special) {
							whatget = new ItemStack(get, getwv, (byte) spectyp);
						} else {
							whatget = new ItemStack(get, getwv);
						}
						ItemMeta whatgetm = whatget.getItemMeta();
						if(ench1 != null) {
							whatgetm.addEnchant(ench1, ench1p, true);
						}
						if(ench2 != null) {
							whatgetm.addEnchant(ench2, ench2p, true);
						}
						if(ench3 != null) {
							whatgetm.addEnchant(ench3, ench3p, true);
						}
						whatget.setItemMeta(whatgetm);
						
						// containsAtLeast matches stacks by similarity and takes the amount to
						// reach as a separate argument, here price.
						if(p.getPlayer().getInventory().containsAtLeast(bezahlung, price)) {
							
							p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1, 1);
							p.getPlayer().getInventory().removeItem(bezahlung);
							// Shift-left puts the purchase in the inventory (what doesn't fit is
							// dropped at the player's feet), and a plain left click puts it on the
							// cursor in place of the clicked shop item.
							if(clicktyp == ClickType.SHIFT_LEFT) { for(ItemStack rest : p.getInventory().addItem(whatget).values()) { p.getWorld().dropItem(p.getLocation(), rest); } }
							if(clicktyp == ClickType.LEFT) { event.setCursor(whatget); }

						} else {
							p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1, 1);
						}
			}
					
					
	
		// Right clicks buy in bulk. When stackItem returns null, whether because stackable is
		// false or the currency is short, nothing is given.
		if(clicktyp == ClickType.RIGHT || clicktyp == ClickType.SHIFT_RIGHT) {
			ItemStack whatget = this.stackItem(name, price, get, mat, getwv, p, stackable, ench1, ench1p, ench2, ench2p, ench3, ench3p, special, spectyp);
			if(whatget != null) {
				if(clicktyp == ClickType.RIGHT) {
					// A plain right click puts the batch on the cursor only when the shift flag is
					// false.
					if(!shift) {
					 event.setCursor(whatget);
				}
				}
				if(clicktyp == ClickType.SHIFT_RIGHT) {
					for(ItemStack rest : p.getInventory().addItem(whatget).values()) {
						p.getWorld().dropItem(p.getLocation(), rest);
					}
				}
				
				
			} 
		}
	}
	
	/**
	 * Lays out the kit page: blank panes across slots 10 to 16, the Starter kit entry in slot 0,
	 * the back-to-shop pane in slot 9 and a blank pane in slot 17.
	 */
	public void setKitInv(Player player) {
		Inventory inv = getInv(player);
		
		String brickname = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Itemnames.Brick"));
		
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
		
		this.clearFullInv(player);
		
		inv.setItem(10, glass);
		inv.setItem(11, glass);
		inv.setItem(12, glass);
		inv.setItem(13, glass);
		inv.setItem(14, glass);
		inv.setItem(15, glass);
		inv.setItem(16, glass);

		ArrayList<String> lore = new ArrayList<String>();
		// The first lore line shows 20 followed by the configured brick name, and the later lines
		// list the kit's contents.
		lore.add("§320 "+brickname);
		lore.add("§a§1");
		lore.add("§31 §aWood Pickaxe");
		lore.add("§31 §aLeather Cap");
		lore.add("§31 §aLeather Pants");
		lore.add("§31 §aLeather Boots");
		lore.add("§31 §aCooked Steak");
		lore.add("§340 §aSandstone");
		this.setInvItemLore(lore, "§9Starter", 0, inv, Material.WOOD_PICKAXE);
		
		inv.setItem(9, tobuy);
		inv.setItem(17, glass);
		
		
		
	}
	

}
