/*
 * Runs a shop behind villagers named "§9Item Shop": a right-click opens an 18-slot menu whose
 * category icons, item names and kit lore come from a per-player name map built from that player's
 * stored language code. Goods are paid in bricks, iron ingots and gold ingots, matched by display
 * names read from config.yml and optionally reshaped by the improveNames rule. The /bwshop command
 * spawns and removes shop villagers, hands out test currency, and fills in or checks those
 * currency names. Per-player state lives in lists and maps keyed by Player: the open menu
 * inventory, the cached name map, players with a pending removal and players who recently clicked
 * a shop villager.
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
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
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
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class zeugs extends JavaPlugin implements Listener {

	 /**
	  * Language codes listed by the language-switch item on the kit page. onEnable fills it once
	  * from the keys of mdb's "o" section.
	  */
	 ArrayList<String> languages = new ArrayList<String>(); 
	
	 /**
	  * Prefix for this plugin's console log lines.
	  */
	 String conspref = "[M-BW Shop] ";
	
	 ItemMeta meta = null;

	 
	 ItemStack item = null;
	
	 
	 public ArrayList<Player> cooldown = new ArrayList<Player>();
	 
	 /**
	  * Players who clicked a shop villager within the last General.OverrideTimeInTicks ticks.
	  * onPlayerClick adds each player, and a delayed task removes them again.
	  */
	 public ArrayList<Player> clickfif = new ArrayList<Player>();
	 
	 /**
	  * Players armed by "/bwshop remove". A hit from such a player on a shop villager within the
	  * next 100 ticks removes that villager.
	  */
	 ArrayList<Player> killv = new ArrayList<Player>();
	 
	 /**
	  * Each player's menu inventory. setBuyInv, setKitInv and the clear methods all reach it
	  * through getInv, so it must be stored here before any of them runs.
	  */
	 HashMap<Player, Inventory> invs = new HashMap<Player, Inventory>();
	 
	 /**
	  * Cache of each player's translated names. getOrAddHMAP fills it, and reloadHashMap replaces
	  * an entry.
	  */
	 HashMap<Player, HashMap<String, String>> loadednames = new HashMap<Player, HashMap<String, String>>();

	/**
	 * Runs at plugin start. The config is settled first, then both stores are loaded and the
	 * language texts added, and only after that is the language list read from mdb.
	 */
	public void onEnable() {
		 System.out.println(conspref+"Loading Plugin...");
		 
		 getServer().getPluginManager().registerEvents(this, this);
		 
	      // Whether config.yml exists in the data folder decides between writing a complete
	      // default config and patching an existing one with missing keys.
	      final File file = new File(this.getDataFolder(), "config.yml");
	      if (!file.exists()) {
	          System.out.println(conspref+"No config.yml found.");
	          System.out.println(conspref+"Creating a new config.yml...");
	          reloadConfig();
	          
	          this.getConfig().options().header("Set the Buy Item Names + Color Codes! It MUST (!) be the same Name+Color how the Item Names to buy have. #EnglishSkillZ");
	          getConfig().addDefault("Itemnames.Brick", "&6Bronze");
	          getConfig().addDefault("Itemnames.Iron_Ingot", "&7Silver");
	          getConfig().addDefault("Itemnames.Gold_Ingot", "&eGold");
	          getConfig().addDefault("Itemnames.improveNames", true);
	          getConfig().addDefault("General.nopermission", "&3[&aBW-Shop&3] &cYou don't have permission to use this command.");
	          getConfig().addDefault("General.OverrideInv", true);
	          getConfig().addDefault("General.OverrideTimeInTicks", 10);
	          getConfig().addDefault("General.Metrics", true);
	          // copyDefaults turns the addDefault values into real entries, so saveConfig writes
	          // them into the file instead of keeping them only as in-memory defaults.
	          getConfig().options().copyDefaults(true);
	          saveConfig();
	          
	      } else {
	    	  // Each check adds one missing key and keeps every value already in the file. A file
	    	  // that already holds all three keys is not rewritten.
	    	  if(!getConfig().contains("General.OverrideInv")) {
	    		  getConfig().addDefault("General.OverrideInv", true);
	        	  getConfig().addDefault("General.OverrideTimeInTicks", 10);
	        	  System.out.println(conspref+"Added new config entry! Please check!");
	  	          getConfig().options().copyDefaults(true);
	  	          saveConfig();
	    	  }
	    	  if(!getConfig().contains("General.Metrics")) {
		    		getConfig().addDefault("General.Metrics", true);
		        	  System.out.println(conspref+"Added new config entry! Please check!");
		  	          getConfig().options().copyDefaults(true);
		  	          saveConfig();
		    	  }
	    	  if(!getConfig().contains("Itemnames.improveNames")) {
		    		getConfig().addDefault("Itemnames.improveNames", true);
		        	  System.out.println(conspref+"Added new config entry! Please check!");
		  	          getConfig().options().copyDefaults(true);
		  	          saveConfig();
		    	  }
	    	  System.out.println(conspref+"config.yml sucessful loaded.");
	      }
	      
	      // The load calls come before addLangToMDB, which writes through mdb.addO, and before the
	      // "o" section of mdb.getDB() is read below.
	      db.load();
	      mdb.load();
	      addLangToMDB();
	      
	      
		 System.out.println(conspref+"Dont forget to check for updates!");
		 System.out.println(conspref+"Modern Bedwars Shop v"+this.getDescription().getVersion()+" sucessfull loaded! :)");
		 registerListeners();
		 

		 // Each first-level key of the "o" section is added to languages. setKitInv later prints
		 // one "Available" line per entry.
		 for(String key : mdb.getDB().getConfigurationSection("o").getKeys(false)) {
			 if(key == "en") {
				 languages.set(0, "en");
				 continue;
			 }
			 languages.add(key);
		 }
		 
		 
		 // Metrics only starts when General.Metrics is true. An IOException from its constructor
		 // or start() only prints a banner, and the plugin stays enabled.
		 if(this.getConfig().contains("General.Metrics")) {
		 if(this.getConfig().getBoolean("General.Metrics")) {
		        try {
		            Metrics metrics = new Metrics(this);
		            metrics.start();
		            System.out.println(conspref+"Metrics successful loaded.");
		        } catch (IOException e) {
		            System.out.println("*******************");
		            System.out.println("*  METRICS ERROR  *");
		            System.out.println("*******************");
		        }
		        }
		 } else {
			 getConfig().addDefault("General.Metrics", true);
			 this.saveConfig();
		 }
	}
	
	
	public void onDisable() {
		
	}
	
	/**
	 * Writes the config to disk and reloads it, so later getConfig calls read exactly what was
	 * just saved.
	 */
	public void saveCfg() {
		this.saveConfig();
		this.reloadConfig();
	}
	
	/**
	 * Each listener object is built with this plugin instance, and the new object is not kept in a
	 * field.
	 */
	private void registerListeners() {
		new InvClickListener(this);
		new OpenInvEvent(this);
		new PickupItemEvent(this);
	}
	
	/**
	 * Supplies the English, German and French texts through mdb.addO under keys of the form
	 * "<code>.<key>". a_ keys are menu labels, c_ keys are category names with c_ColorDefault as
	 * their colour, and i_ keys are item names with i_itemColor as their colour. The "&" colour
	 * codes stay raw here and are translated by the map builders.
	 */
	public void addLangToMDB() {
		mdb.addO("en.a_Name", "English");
		mdb.addO("en.a_Switch_Language", "Switch Language");
		mdb.addO("en.a_Switch_to_Shop", "Switch to Shop");
		mdb.addO("en.a_Switch_to_Kits", "Switch to Kits");
		mdb.addO("en.a_Current", "Current");
		mdb.addO("en.a_Available", "Available");
		mdb.addO("en.c_ColorDefault", "&9");
		mdb.addO("en.c_Blocks", "Blocks");
		mdb.addO("en.c_Pickaxes", "Pickaxes");
		mdb.addO("en.c_Armor", "Armor");
		mdb.addO("en.c_Swords", "Swords");
		mdb.addO("en.c_Bows", "Bows");
		mdb.addO("en.c_Food", "Food");
		mdb.addO("en.c_Chests", "Chests");
		mdb.addO("en.c_Potions", "Potions");
		mdb.addO("en.c_Special", "Special");
		mdb.addO("en.i_itemColor", "&b");
		mdb.addO("en.i_Sandstone", "Sandstone");
		mdb.addO("en.i_Glowstone", "Glowstone");
		mdb.addO("en.i_End_Stone", "End Stone");
		mdb.addO("en.i_Wooden_Pickaxe", "Wooden Pickaxe");
		mdb.addO("en.i_Stone_Pickaxe", "Stone Pickaxe");
		mdb.addO("en.i_Iron_Pickaxe", "Iron Pickaxe");
		mdb.addO("en.i_Leather_Cap", "Leather Cap");
		mdb.addO("en.i_Leather_Pants", "Leather Pants");
		mdb.addO("en.i_Leather_Boots", "Leather Boots");
		mdb.addO("en.i_Chain_Chestplate", "Chain Chestplate");
		mdb.addO("en.i_Wooden_Sword", "Wooden Sword");
		mdb.addO("en.i_Golden_Sword", "Golden Sword");
		mdb.addO("en.i_Bow", "Bow");
		mdb.addO("en.i_Arrow", "Arrow");
		mdb.addO("en.i_Apple", "Apple");
		mdb.addO("en.i_Bread", "Bread");
		mdb.addO("en.i_Steak", "Steak");
		mdb.addO("en.i_Cake", "Cake");
		mdb.addO("en.i_Golden_Apple", "Golden Apple");
		mdb.addO("en.i_Chest", "Chest");
		mdb.addO("en.i_Potion_of_Healing", "Potion of Healing");
		mdb.addO("en.i_Potion_of_Swiftness", "Potion of Swiftness");
		mdb.addO("en.i_Potion_of_Fire_Resistance", "Potion of Fire Resistance");
		mdb.addO("en.i_Potion_of_Strength", "Potion of Strength");
		mdb.addO("en.i_Potion_of_Regeneration", "Potion of Regeneration");
		mdb.addO("en.i_TnT", "Tnt");
		mdb.addO("en.i_Flint_and_Steel", "Flint and Steel");
		mdb.addO("en.i_Ladder", "Ladder");
		mdb.addO("en.i_Cobweb", "Cobweb");
		
		mdb.addO("de.a_Name", "Deutsch");
		mdb.addO("de.a_Switch_Language", "Wechsle Sprache");
		mdb.addO("de.a_Switch_to_Shop", "Wechsle zum Shop");
		mdb.addO("de.a_Switch_to_Kits", "Wechsle zu Kits");
		mdb.addO("de.a_Current", "Zurzeit");
		mdb.addO("de.a_Available", "Verfügbar");
		mdb.addO("de.c_ColorDefault", "&9");
		mdb.addO("de.c_Blocks", "Blöcke");
		mdb.addO("de.c_Pickaxes", "Spitzhacken");
		mdb.addO("de.c_Armor", "Rüstung");
		mdb.addO("de.c_Swords", "Schwerter");
		mdb.addO("de.c_Bows", "Bögen");
		mdb.addO("de.c_Food", "Essen");
		mdb.addO("de.c_Chests", "Kisten");
		mdb.addO("de.c_Potions", "Tränke");
		mdb.addO("de.c_Special", "Spezial");
		mdb.addO("de.i_itemColor", "&b");
		mdb.addO("de.i_Sandstone", "Sandstein");
		mdb.addO("de.i_Glowstone", "Glowstone");
		mdb.addO("de.i_End_Stone", "Endstein");
		mdb.addO("de.i_Wooden_Pickaxe", "Holzspitzhacke");
		mdb.addO("de.i_Stone_Pickaxe", "Steinspitzhacke");
		mdb.addO("de.i_Iron_Pickaxe", "Eisenspitzhacke");
		mdb.addO("de.i_Leather_Cap", "Lederkappe");
		mdb.addO("de.i_Leather_Pants", "Lederhose");
		mdb.addO("de.i_Leather_Boots", "Lederschuhe");
		mdb.addO("de.i_Chain_Chestplate", "Kettenhemd");
		mdb.addO("de.i_Wooden_Sword", "Holzschwert");
		mdb.addO("de.i_Golden_Sword", "Goldschwert");
		mdb.addO("de.i_Bow", "Bogen");
		mdb.addO("de.i_Arrow", "Pfeil");
		mdb.addO("de.i_Apple", "Apfel");
		mdb.addO("de.i_Bread", "Brot");
		mdb.addO("de.i_Steak", "Steak");
		mdb.addO("de.i_Cake", "Kuchen");
		mdb.addO("de.i_Golden_Apple", "Goldapfel");
		mdb.addO("de.i_Chest", "Kiste");
		mdb.addO("de.i_Potion_of_Healing", "Trank der Heilung");
		mdb.addO("de.i_Potion_of_Swiftness", "Trank der Geschwindigkeit");
		mdb.addO("de.i_Potion_of_Fire_Resistance", "Trank der Feuerresistenz");
		mdb.addO("de.i_Potion_of_Strength", "Trank der Stärke");
		mdb.addO("de.i_Potion_of_Regeneration", "Trank der Regeneration");
		mdb.addO("de.i_TnT", "Tnt");
		mdb.addO("de.i_Flint_and_Steel", "Feuerzeug");
		mdb.addO("de.i_Ladder", "Leiter");
		mdb.addO("de.i_Cobweb", "Spinnennetz");
		
		mdb.addO("fr.a_Name", "Fraincais");
		mdb.addO("fr.a_Switch_Language", "Change de Language");
		mdb.addO("fr.a_Switch_to_Shop", "Change to Shop");
		mdb.addO("fr.a_Switch_to_Kits", "Change to Kits");
		mdb.addO("fr.a_Current", "Currentement");
		mdb.addO("fr.a_Available", "Vocible");
		mdb.addO("fr.c_ColorDefault", "&9");
		mdb.addO("fr.c_Blocks", "Blocs");
		mdb.addO("fr.c_Pickaxes", "Pioche");
		mdb.addO("fr.c_Armor", "Armor");
		mdb.addO("fr.c_Swords", "Epees");
		mdb.addO("fr.c_Bows", "Arcs");
		mdb.addO("fr.c_Food", "Nourriture");
		mdb.addO("fr.c_Chests", "Coffres");
		mdb.addO("fr.c_Potions", "Potions");
		mdb.addO("fr.c_Special", "Special");
		mdb.addO("fr.i_itemColor", "&b");
		mdb.addO("fr.i_Sandstone", "Gres");
		mdb.addO("fr.i_Glowstone", "Pierre lumineuse");
		mdb.addO("fr.i_End_Stone", "Roche des limbes");
		mdb.addO("fr.i_Wooden_Pickaxe", "Pioche en bois");
		mdb.addO("fr.i_Stone_Pickaxe", "Pioche en pierre");
		mdb.addO("fr.i_Iron_Pickaxe", "Pioche en fer");
		mdb.addO("fr.i_Leather_Cap", "Calotte en cuir");
		mdb.addO("fr.i_Leather_Pants", "Pantalon en cuir");
		mdb.addO("fr.i_Leather_Boots", "Bottes en cuir");
		mdb.addO("fr.i_Chain_Chestplate", "Cottes de mailles");
		mdb.addO("fr.i_Wooden_Sword", "Epee en bois");
		mdb.addO("fr.i_Golden_Sword", "Epee en or");
		mdb.addO("fr.i_Bow", "Arc");
		mdb.addO("fr.i_Arrow", "Fleche");
		mdb.addO("fr.i_Apple", "Pommes");
		mdb.addO("fr.i_Bread", "Pain");
		mdb.addO("fr.i_Steak", "Steak cuit");
		mdb.addO("fr.i_Cake", "Gateau");
		mdb.addO("fr.i_Golden_Apple", "Pommes doree");
		mdb.addO("fr.i_Chest", "Coffre");
		mdb.addO("fr.i_Potion_of_Healing", "Potion de Guerison");
		mdb.addO("fr.i_Potion_of_Swiftness", "Potion de Rapidite");
		mdb.addO("fr.i_Potion_of_Fire_Resistance", "Potion de Ressistance au Feu");
		mdb.addO("fr.i_Potion_of_Strength", "Potion de Force");
		mdb.addO("fr.i_Potion_of_Regeneration", "Potion de Regenartion");
		mdb.addO("fr.i_TnT", "TNT");
		mdb.addO("fr.i_Flint_and_Steel", "Briquet");
		mdb.addO("fr.i_Ladder", "Echelle");
		mdb.addO("fr.i_Cobweb", "Toile d'araignee");
	}
	
	/**
	 * Drops p's cached map and builds it again from the player's current "lan" value, so names
	 * follow a language change. It stores the same keys as getOrAddHMAP, which never refreshes an
	 * existing entry by itself.
	 */
	public void reloadHashMap(Player p) {
		loadednames.remove(p);
		// The player's language code, e.g. "de", prefixes every mdb key read below, as in
		// "de.c_Blocks".
		String lang = (String) db.getP(p, "lan");
		HashMap<String, String> names = new HashMap<String, String>();
		names.put("a_SwitchLanguage", (String)mdb.getO(lang+".a_Switch_Language"));
		names.put("a_SwitchToShop", (String)mdb.getO(lang+".a_Switch_to_Shop"));
		names.put("a_SwitchToKits", (String)mdb.getO(lang+".a_Switch_to_Kits"));
		names.put("a_Current", (String)mdb.getO(lang+".a_Current"));
		names.put("a_Available", (String)mdb.getO(lang+".a_Available"));
		// Only the two colour entries get their "&" codes turned into "§", so "&9" becomes "§9".
		// The texts are stored as they come.
		names.put("c_ColorDefault", ChatColor.translateAlternateColorCodes('&', (String)mdb.getO(lang+".c_ColorDefault")));
		names.put("c_", (String)mdb.getO(lang+".c_"));
		names.put("c_Blocks", (String)mdb.getO(lang+".c_Blocks"));
		names.put("c_Pickaxes", (String)mdb.getO(lang+".c_Pickaxes"));
		names.put("c_Armor", (String)mdb.getO(lang+".c_Armor"));
		names.put("c_Swords", (String)mdb.getO(lang+".c_Swords"));
		names.put("c_Bows", (String)mdb.getO(lang+".c_Bows"));
		names.put("c_Food", (String)mdb.getO(lang+".c_Food"));
		names.put("c_Chests", (String)mdb.getO(lang+".c_Chests"));
		names.put("c_Potions", (String)mdb.getO(lang+".c_Potions"));
		names.put("c_Special", (String)mdb.getO(lang+".c_Special"));
		names.put("i_itemColor", ChatColor.translateAlternateColorCodes('&', (String)mdb.getO(lang+".i_itemColor")));
		// Item keys are built from the Material constant's name, so Material.SANDSTONE gives
		// "i_SANDSTONE". setInvItem, stackItem and buy look names up with "i_"+item.getType(),
		// which produces the same string.
		names.put("i_"+Material.SANDSTONE, (String)mdb.getO(lang+".i_Sandstone"));
		names.put("i_"+Material.GLOWSTONE, (String)mdb.getO(lang+".i_Glowstone"));
		names.put("i_"+Material.ENDER_STONE, (String)mdb.getO(lang+".i_End_Stone"));
		names.put("i_"+Material.WOOD_PICKAXE, (String)mdb.getO(lang+".i_Wooden_Pickaxe"));
		names.put("i_"+Material.STONE_PICKAXE, (String)mdb.getO(lang+".i_Stone_Pickaxe"));
		names.put("i_"+Material.IRON_PICKAXE, (String)mdb.getO(lang+".i_Iron_Pickaxe"));
		names.put("i_"+Material.LEATHER_HELMET, (String)mdb.getO(lang+".i_Leather_Cap"));
		names.put("i_"+Material.LEATHER_LEGGINGS, (String)mdb.getO(lang+".i_Leather_Pants"));
		names.put("i_"+Material.LEATHER_BOOTS, (String)mdb.getO(lang+".i_Leather_Boots"));
		names.put("i_"+Material.CHAINMAIL_CHESTPLATE, (String)mdb.getO(lang+".i_Chain_Chestplate"));
		names.put("i_"+Material.WOOD_SWORD, (String)mdb.getO(lang+".i_Wooden_Sword"));
		names.put("i_"+Material.GOLD_SWORD, (String)mdb.getO(lang+".i_Golden_Sword"));
		names.put("i_"+Material.BOW, (String)mdb.getO(lang+".i_Bow"));
		names.put("i_"+Material.ARROW, (String)mdb.getO(lang+".i_Arrow"));
		names.put("i_"+Material.APPLE, (String)mdb.getO(lang+".i_Apple"));
		names.put("i_"+Material.BREAD, (String)mdb.getO(lang+".i_Bread"));
		names.put("i_"+Material.COOKED_BEEF, (String)mdb.getO(lang+".i_Steak"));
		names.put("i_"+Material.CAKE, (String)mdb.getO(lang+".i_Cake"));
		names.put("i_"+Material.GOLDEN_APPLE, (String)mdb.getO(lang+".i_Golden_Apple"));
		names.put("i_"+Material.CHEST, (String)mdb.getO(lang+".i_Chest"));
		names.put("i_"+Material.TNT, (String)mdb.getO(lang+".i_TnT"));
		names.put("i_"+Material.FLINT_AND_STEEL, (String)mdb.getO(lang+".i_Flint_and_Steel"));
		names.put("i_"+Material.LADDER, (String)mdb.getO(lang+".i_Ladder"));
		names.put("i_"+Material.WEB, (String)mdb.getO(lang+".i_Cobweb"));
		// Potions share one Material, so their names sit under fixed keys that getPotionName picks
		// by the item's data value.
		names.put("i_HealPot", (String)mdb.getO(lang+".i_Potion_of_Healing"));
		names.put("i_SpeedPot", (String)mdb.getO(lang+".i_Potion_of_Swiftness"));
		names.put("i_StrengthPot", (String)mdb.getO(lang+".i_Potion_of_Strength"));
		names.put("i_FirePot", (String)mdb.getO(lang+".i_Potion_of_Fire_Resistance"));
		names.put("i_RegPot", (String)mdb.getO(lang+".i_Potion_of_Regeneration"));
		
		loadednames.put(p, names);
	}
	
	/**
	 * Returns p's cached name map, or builds one from p's "lan" value, caches it and returns it.
	 * Once cached, a map stays as it is until reloadHashMap replaces it.
	 */
	public HashMap<String, String> getOrAddHMAP(Player p) {
		if(loadednames.containsKey(p)) {
			return loadednames.get(p);
		}   
		String lang = (String) db.getP(p, "lan");
		HashMap<String, String> names = new HashMap<String, String>();
		names.put("a_SwitchLanguage", (String)mdb.getO(lang+".a_Switch_Language"));
		names.put("a_SwitchToShop", (String)mdb.getO(lang+".a_Switch_to_Shop"));
		names.put("a_SwitchToKits", (String)mdb.getO(lang+".a_Switch_to_Kits"));
		names.put("a_Current", (String)mdb.getO(lang+".a_Current"));
		names.put("a_Available", (String)mdb.getO(lang+".a_Available"));
		names.put("c_ColorDefault", ChatColor.translateAlternateColorCodes('&', (String)mdb.getO(lang+".c_ColorDefault")));
		names.put("c_", (String)mdb.getO(lang+".c_"));
		names.put("c_Blocks", (String)mdb.getO(lang+".c_Blocks"));
		names.put("c_Pickaxes", (String)mdb.getO(lang+".c_Pickaxes"));
		names.put("c_Armor", (String)mdb.getO(lang+".c_Armor"));
		names.put("c_Swords", (String)mdb.getO(lang+".c_Swords"));
		names.put("c_Bows", (String)mdb.getO(lang+".c_Bows"));
		names.put("c_Food", (String)mdb.getO(lang+".c_Food"));
		names.put("c_Chests", (String)mdb.getO(lang+".c_Chests"));
		names.put("c_Potions", (String)mdb.getO(lang+".c_Potions"));
		names.put("c_Special", (String)mdb.getO(lang+".c_Special"));
		names.put("i_itemColor", ChatColor.translateAlternateColorCodes('&', (String)mdb.getO(lang+".i_itemColor")));
		names.put("i_"+Material.SANDSTONE, (String)mdb.getO(lang+".i_Sandstone"));
		names.put("i_"+Material.GLOWSTONE, (String)mdb.getO(lang+".i_Glowstone"));
		names.put("i_"+Material.ENDER_STONE, (String)mdb.getO(lang+".i_End_Stone"));
		names.put("i_"+Material.WOOD_PICKAXE, (String)mdb.getO(lang+".i_Wooden_Pickaxe"));
		names.put("i_"+Material.STONE_PICKAXE, (String)mdb.getO(lang+".i_Stone_Pickaxe"));
		names.put("i_"+Material.IRON_PICKAXE, (String)mdb.getO(lang+".i_Iron_Pickaxe"));
		names.put("i_"+Material.LEATHER_HELMET, (String)mdb.getO(lang+".i_Leather_Cap"));
		names.put("i_"+Material.LEATHER_LEGGINGS, (String)mdb.getO(lang+".i_Leather_Pants"));
		names.put("i_"+Material.LEATHER_BOOTS, (String)mdb.getO(lang+".i_Leather_Boots"));
		names.put("i_"+Material.CHAINMAIL_CHESTPLATE, (String)mdb.getO(lang+".i_Chain_Chestplate"));
		names.put("i_"+Material.WOOD_SWORD, (String)mdb.getO(lang+".i_Wooden_Sword"));
		names.put("i_"+Material.GOLD_SWORD, (String)mdb.getO(lang+".i_Golden_Sword"));
		names.put("i_"+Material.BOW, (String)mdb.getO(lang+".i_Bow"));
		names.put("i_"+Material.ARROW, (String)mdb.getO(lang+".i_Arrow"));
		names.put("i_"+Material.APPLE, (String)mdb.getO(lang+".i_Apple"));
		names.put("i_"+Material.BREAD, (String)mdb.getO(lang+".i_Bread"));
		names.put("i_"+Material.COOKED_BEEF, (String)mdb.getO(lang+".i_Steak"));
		names.put("i_"+Material.CAKE, (String)mdb.getO(lang+".i_Cake"));
		names.put("i_"+Material.GOLDEN_APPLE, (String)mdb.getO(lang+".i_Golden_Apple"));
		names.put("i_"+Material.CHEST, (String)mdb.getO(lang+".i_Chest"));
		names.put("i_"+Material.TNT, (String)mdb.getO(lang+".i_TnT"));
		names.put("i_"+Material.FLINT_AND_STEEL, (String)mdb.getO(lang+".i_Flint_and_Steel"));
		names.put("i_"+Material.LADDER, (String)mdb.getO(lang+".i_Ladder"));
		names.put("i_"+Material.WEB, (String)mdb.getO(lang+".i_Cobweb"));
		names.put("i_HealPot", (String)mdb.getO(lang+".i_Potion_of_Healing"));
		names.put("i_SpeedPot", (String)mdb.getO(lang+".i_Potion_of_Swiftness"));
		names.put("i_StrengthPot", (String)mdb.getO(lang+".i_Potion_of_Strength"));
		names.put("i_FirePot", (String)mdb.getO(lang+".i_Potion_of_Fire_Resistance"));
		names.put("i_RegPot", (String)mdb.getO(lang+".i_Potion_of_Regeneration"));
		
		loadednames.put(p, names);
		return names;
	}
	
	  /**
	   * When db.contP reports no "lan" or "lanint" entry for the joining player, db.addP adds "en"
	   * or 0. Later calls to getOrAddHMAP and getLanguageInt then find a value for that player.
	   */
	  @EventHandler
	  public void onPlayerJoin(PlayerJoinEvent e) 
	  {
		if(!db.contP(e.getPlayer(), "lan")){
			db.addP(e.getPlayer(), "lan", "en");
		}
		if(!db.contP(e.getPlayer(), "lanint")){
			db.addP(e.getPlayer(), "lanint", 0);
		}

	  }
	 
	  
	  /**
	   * Lore for the blocks category icon. This class never adds to the list, so that icon gets an
	   * empty lore.
	   */
	  ArrayList<String> kosten = new ArrayList<String>();
		  /**
		   * Gray filler pane. setBuyInv and setKitInv rebuild it with a blank display name before
		   * they place it.
		   */
		  ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
		  ItemMeta glassmeta = glass.getItemMeta();
		  
	 /**
	  * Category icons shared by all players. setBuyInv renames them with the current player's
	  * texts on each call, then puts them in slots 0 to 8.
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

	   /**
	    * Metas taken once when the plugin object is built and reused afterwards. Each setBuyInv
	    * call renames them and applies them back to their icons.
	    */
	   ItemMeta bloeckemeta = bloecke.getItemMeta();
	   ItemMeta spitzhackenmeta = spitzhacken.getItemMeta();
	   ItemMeta ruestungenmeta = ruestungen.getItemMeta();
	   ItemMeta schwertermeta = schwerter.getItemMeta();
	   ItemMeta boegenmeta = boegen.getItemMeta();
	   ItemMeta nahrungmeta = nahrung.getItemMeta();
	   ItemMeta kistenmeta = kisten.getItemMeta();
	   ItemMeta traenkemeta = traenke.getItemMeta();
	   ItemMeta spezialmeta = spezial.getItemMeta();
	   
	/**
	 * Handles /bwshop. With no arguments it shows help; otherwise args[0] selects autoconfig,
	 * thisis, isthis, spawn, remove or testcash, each behind its own bwshop.admin.* permission.
	 * Every path returns true, so the server never prints the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// The console and other non-player senders get a console message and nothing else.
		if (!(sender instanceof Player)) {
			System.out.println("This is a PLAYER-ONLY command!");
			return true;}
		final Player p = (Player)sender;
		
		// Permission-denied text from General.nopermission, with "&" codes translated to "§".
		String noperm = ChatColor.translateAlternateColorCodes('&', getConfig().getString("General.nopermission"));
		
		if (cmd.getName().equalsIgnoreCase("bwshop")) {
			if (args.length == 0) {
				if (!p.hasPermission("bwshop.admin.help")) {
					p.sendMessage(noperm);
					return true;
				}
				// Help lines use "§" colour codes directly, not the config's "&" form.
				p.sendMessage("§3***** §aModern Bedwars Shop §3*****");
				p.sendMessage("§6Spawn a Shop Villager");
				p.sendMessage("§3   §a/bwshop spawn");
				p.sendMessage("§6Remove a Shop Villager");
				p.sendMessage("§3   §a/bwshop remove");
				p.sendMessage("§6Get BW-Cash for tests");
				p.sendMessage("§3   §a/bwshop testcash");
				p.sendMessage("§6Automatic configuration of \"money-items\"");
				p.sendMessage("§3   §a/bwshop autoconfig");
				p.sendMessage("§6Set item names. (If autoconfig doesnt work)");
				p.sendMessage("§3   §a/bwshop thisis <brick/iron/gold>");
				p.sendMessage("§6Check item names. (If autoconfig doesnt work)");
				p.sendMessage("§3   §a/bwshop isthis <brick/iron/gold>");
				
				return true;
			}
			if (args[0].equalsIgnoreCase("autoconfig")) {
				if (!p.hasPermission("bwshop.admin.autoconfig")) {
					p.sendMessage(noperm);
					return true;
				}
				// ok becomes true once a matched plugin's names have been written. When it stays
				// false, the failure message below is sent.
				boolean ok = false;
				for (Plugin plug : Bukkit.getServer().getPluginManager().getPlugins())
				{
					// c marks the match: 1 for the first plugin name, 2 for the second, 0 for any
					// other plugin, which the loop skips.
					int c = 0;
					if(plug.getName().equals("Bedwars")) {
						c = 1;
					}
					if(plug.getName().equals("BedwarsRel")) {
						c = 2;
					}
					if(c != 0) {
						if(c == 1) {
							// A match also requires the expected author in the plugin description.
							// A same-named plugin without that author is skipped and leaves ok
							// unchanged.
							if(plug.getDescription().getAuthors().contains("AuthorAlpha")) {
					            p.sendMessage("§3[§aBW-Shop§3] §aFound Bedwars v"+plug.getDescription().getVersion()+" by AuthorAlpha");
			
					        	// The first plugin uses fixed names. The iron and gold names equal
					        	// the bare material names, which buy() treats as "no display
					        	// name" with improveNames off; with it on, buy() and pickups both
					        	// name that currency "§7Iron Ingot" and "§eGold Ingot".
					        	getConfig().set("Itemnames.Brick", "Bronze");
					            getConfig().set("Itemnames.Iron_Ingot", "IRON_INGOT");
					            getConfig().set("Itemnames.Gold_Ingot", "GOLD_INGOT");
					           
					            saveConfig();
					            reloadConfig();
					            
					            p.sendMessage("§3[§aBW-Shop§3] §aConfig successful configurated!");

					            ok = true;
							}
						}
						
						if(c == 2) {
							if(plug.getDescription().getAuthors().contains("AuthorBeta")) {
					            p.sendMessage("§3[§aBW-Shop§3] §aFound BedwarsRel v"+plug.getDescription().getVersion()+" by AuthorBeta");
								// The second plugin's config is read from a path relative to the
								// server's working directory. If that file is absent, config.yml
								// is not changed.
								File bwrelconffile = new File("plugins/BedwarsRel/", "config.yml");
								if (!bwrelconffile.exists()) {
									ok = false;
								} else {
									
									YamlConfiguration bwrelconf = new YamlConfiguration();
									try {
										bwrelconf.load(bwrelconffile);
									} catch (IOException | InvalidConfigurationException e) {
										e.printStackTrace();
										ok = false;
										// A read or parse failure prints the stack trace and moves
										// on to the next plugin without touching config.yml.
										continue;
									}
									
						        	// Copies the three resource names from that file's
						        	// ressource.*.name keys, so payment matching uses whatever
						        	// names the other plugin gives its resources.
						        	getConfig().set("Itemnames.Brick", bwrelconf.getString("ressource.bronze.name"));
						            getConfig().set("Itemnames.Iron_Ingot", bwrelconf.getString("ressource.iron.name"));
						            getConfig().set("Itemnames.Gold_Ingot", bwrelconf.getString("ressource.gold.name"));
						           
						            saveConfig();
						            reloadConfig();
						            
						            p.sendMessage("§3[§aBW-Shop§3] §aConfig successful configurated!");

						            ok = true;
									
								}
								
							}
						}
					}
				}
				
				// No matching plugin was configured, so only the failure message is sent.
				if(!ok) {
					p.sendMessage("§3[§aBW-Shop§3] §cCan't configure automaticly! :/");
				}
				return true;
			}
			// Stores the display name of the held item as the currency name for brick, iron or
			// gold. An item without a display name stores its material name, e.g. "CLAY_BRICK",
			// which buy() treats as "no display name" while improveNames is off.
			if (args[0].equalsIgnoreCase("thisis")) {
				if (!p.hasPermission("bwshop.admin.thisis")) {
					p.sendMessage(noperm);
					return true;
				}
				if(args.length == 1) {
					p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop thisis <brick/iron/gold>");
					return true;
				}
				
				// Both an absent item and AIR count as an empty hand.
				if(p.getItemInHand() == null) {
					p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
					return true;
				}
				
				if(p.getItemInHand().getType() == Material.AIR) {
					p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
					return true;
				}
				
				boolean error = true;
				
				
				// Each branch first checks that the held material matches the argument. For
				// example, "thisis iron" with a brick in hand only prints the mismatch.
				if(args[1].equalsIgnoreCase("brick")) {
					if(p.getItemInHand().getType() != Material.CLAY_BRICK) {
						p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) brick.");
						return true;
					}
					error = false;
					String name = null;
					if(p.getItemInHand().getItemMeta().getDisplayName() != null) {
						name = p.getItemInHand().getItemMeta().getDisplayName();
					} else {
						name = p.getItemInHand().getType()+"";
					}
					// The brick branch saves and returns at once. The iron and gold branches fall
					// through to the error check below, whose !error path saves through saveCfg.
					getConfig().set("Itemnames.Brick", name);
					p.sendMessage("§3[§aBW-Shop§3] §aSet §cbrick name §ato §c\""+name+"\"§a.");
					saveCfg();
					return true;
				}
				
				if(args[1].equalsIgnoreCase("iron")) {
					if(p.getItemInHand().getType() != Material.IRON_INGOT) {
						p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) iron ingot.");
						return true;
					}
					error = false;
					String name = null;
					if(p.getItemInHand().getItemMeta().getDisplayName() != null) {
						name = p.getItemInHand().getItemMeta().getDisplayName();
					} else {
						name = p.getItemInHand().getType()+"";
					}
					getConfig().set("Itemnames.Iron_Ingot", name);
					p.sendMessage("§3[§aBW-Shop§3] §aSet §ciron name §ato §c\""+name+"\"§a.");
				}
				
				if(args[1].equalsIgnoreCase("gold")) {
					if(p.getItemInHand().getType() != Material.GOLD_INGOT) {
						p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) gold ingot.");
						return true;
					}
					error = false;
					String name = null;
					if(p.getItemInHand().getItemMeta().getDisplayName() != null) {
						name = p.getItemInHand().getItemMeta().getDisplayName();
					} else {
						name = p.getItemInHand().getType()+"";
					}
					getConfig().set("Itemnames.Gold_Ingot", name);
					p.sendMessage("§3[§aBW-Shop§3] §aSet §cgold name §ato §c\""+name+"\"§a.");
				}
				
				// error stays true only when args[1] names none of brick, iron or gold.
				if(error) {
					p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop-thisis <brick/iron/gold>");
					return true;
				}
				if(!error) {
					saveCfg();
					return true;
				}
				
				
				return true;
			}
			// Reports whether the held item's name equals the configured currency name and shows
			// both strings, so a difference such as a missing colour code is visible to the
			// player.
			if (args[0].equalsIgnoreCase("isthis")) {
				if (!p.hasPermission("bwshop.admin.isthis")) {
					p.sendMessage(noperm);
					return true;
				}
				if(args.length == 1) {
					p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop isthis <brick/iron/gold>");
					return true;
				}
				
				if(p.getItemInHand() == null) {
					p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
					return true;
				}
				
				if(p.getItemInHand().getType() == Material.AIR) {
					p.sendMessage("§3[§aBW-Shop§3] §cNo item found in the hand.");
					return true;
				}
				
				boolean error = true;
				
				// Uses the same material-name fallback as thisis, so a name stored by thisis from
				// an unnamed item compares equal here.
				String name = null;
				if(p.getItemInHand().getItemMeta().getDisplayName() == null) {
					name = p.getItemInHand().getType()+"";
				} else {
					name = p.getItemInHand().getItemMeta().getDisplayName();
				}
				
				if(args[1].equalsIgnoreCase("brick")) {
					if(p.getItemInHand().getType() != Material.CLAY_BRICK) {
						p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) brick.");
						return true;
					}
					// The config string with "&" codes translated, compared exactly and
					// case-sensitively against the hand name, which carries "§" codes.
					String cname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Brick"));
					
					if(name.equals(cname)) {
						p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a"+cname);
						p.sendMessage("§3[§aBW-Shop§3] §cHand: §a"+name);
						p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §2Yes");
					} else {
						p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a"+cname);
						p.sendMessage("§3[§aBW-Shop§3] §cHand: §a"+name);
						p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §4No");
					}
					error = false;
				}
				
				if(args[1].equalsIgnoreCase("iron")) {
					if(p.getItemInHand().getType() != Material.IRON_INGOT) {
						p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) iron ingot.");
						return true;
					}
					String cname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Iron_Ingot"));
					
					if(name.equals(cname)) {
						p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a"+cname);
						p.sendMessage("§3[§aBW-Shop§3] §cHand: §a"+name);
						p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §2Yes");
					} else {
						p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a"+cname);
						p.sendMessage("§3[§aBW-Shop§3] §cHand: §a"+name);
						p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §4No");
					}
					error = false;
				}
				
				if(args[1].equalsIgnoreCase("gold")) {
					if(p.getItemInHand().getType() != Material.GOLD_INGOT) {
						p.sendMessage("§3[§aBW-Shop§3] §cItem in hand isn't (a) gold ingot.");
						return true;
					}
					String cname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Gold_Ingot"));
					
					if(name.equals(cname)) {
						p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a"+cname);
						p.sendMessage("§3[§aBW-Shop§3] §cHand: §a"+name);
						p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §2Yes");
					} else {
						p.sendMessage("§3[§aBW-Shop§3] §cConfig: §a"+cname);
						p.sendMessage("§3[§aBW-Shop§3] §cHand: §a"+name);
						p.sendMessage("§3[§aBW-Shop§3] §cAnswer: §4No");
					}
					error = false;
				}
				
				if(error) {
					p.sendMessage("§3[§aBW-Shop§3] §cUsage: /bwshop-isthis <brick/iron/gold>");
					return true;
				}
				if(!error) {
					saveCfg();
					return true;
				}
				
				
				return true;
			}
			
			if (args[0].equalsIgnoreCase("spawn")) {
				if (!p.hasPermission("bwshop.admin.spawn")) {
					p.sendMessage(noperm);
					return true;
				}
				Villager v = (Villager) p.getWorld().spawnEntity(p.getLocation(), EntityType.VILLAGER);
				// This custom name is the marker that onPlayerClick and onDamage test, ignoring
				// case, to recognise shop villagers. Changing it here means changing both checks.
				v.setCustomName("§9Item Shop");
				v.setCustomNameVisible(true);
				// A slowness effect with Integer.MAX_VALUE ticks and a huge amplifier keeps the
				// villager on its spot.
				v.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1000000));
				v.setProfession(Villager.Profession.BLACKSMITH);
				p.sendMessage("§3[§aBW-Shop§3] §aShop Villager successful spawned!");
				return true;
			}
			
			if (args[0].equalsIgnoreCase("remove")) {
				if (!p.hasPermission("bwshop.admin.remove")) {
					p.sendMessage(noperm);
					return true;
				}
				// Arms the removal. killv holds p for 20 * 5 = 100 ticks, which is five seconds at
				// 20 ticks per second, and then the task drops p and reports the timeout.
				p.sendMessage("§3[§aBW-Shop§3] §aPlease hit the Villager, which you want to kill in the next 5 seconds.");
				killv.add(p);
				getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable(){
					public void run(){
						killv.remove(p);
						p.sendMessage("§3[§aBW-Shop§3] §cTime is out!");
					}
				}, 20 * 5);
				return true;
			}
			
			// Gives two stacks of 64 of each currency, named by the same improveNames rule that
			// buy() applies to its payment stacks.
			if (args[0].equalsIgnoreCase("testcash")) {
				if (!p.hasPermission("bwshop.admin.testcash")) {
					p.sendMessage(noperm);
					return true;
				}
				p.sendMessage("§3[§aBW-Shop§3] §aYou got test cash! :)");
				
				
				
				  String brickname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Brick"));
				  String ironname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Iron_Ingot"));
				  String goldname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Gold_Ingot"));
				     	
				
				// The improveNames rule: a name with more than four uppercase letters gets
				// underscores turned into spaces, is lowercased and then capitalised per word. For
				// example, "IRON_INGOT" has nine capitals and becomes "Iron Ingot", while "Bronze"
				// has one capital and is kept as it is.
				if(getConfig().getBoolean("Itemnames.improveNames")) {
				char unterstrich = '_';
				char leerzeichen = ' ';
				
					int uc = 0;
				  	char[] in = brickname.toCharArray();{
				  		for(int k = 0; k < in.length; k++){
				    	
				    	if( Character.isUpperCase(in[k]) ) {
					    	uc = uc + 1;
				    	}
				  		}
				 	}
				  	if(uc > 4) {
				  	brickname = brickname.replace(unterstrich, leerzeichen);
				  	brickname = brickname.toLowerCase();
					brickname = WordUtils.capitalize(brickname);
				  	}
				  	// A name that already starts with a colour code keeps that colour. Otherwise
				  	// the resource colour is prefixed, giving for example "§6Bronze" or "§7Iron
				  	// Ingot".
				  	if(!brickname.startsWith("§")) {
				  		brickname = "§6"+brickname;
				  	}
				  	
	
					uc = 0;
				  	in = ironname.toCharArray();{
				  		for(int k = 0; k < in.length; k++){
				    	
				    	if( Character.isUpperCase(in[k]) ) {
					    	uc = uc + 1;
				    	}
				  		}
				 	}
				  	if(uc > 4) {
				  	ironname = ironname.replace(unterstrich, leerzeichen);
				  	ironname = ironname.toLowerCase();
					ironname = WordUtils.capitalize(ironname);
				 	}
				  	if(!ironname.startsWith("§")) {
				  		ironname = "§7"+ironname;
				  	}
				  	
	
					uc = 0;
				  	in = goldname.toCharArray();{
				  		for(int k = 0; k < in.length; k++){
				    	
				    	if( Character.isUpperCase(in[k]) ) {
					    	uc = uc + 1;
				    	}
				  		}
				 	}
				  	if(uc > 4) {
				  	goldname = goldname.replace(unterstrich, leerzeichen);
				  	goldname = goldname.toLowerCase();
					goldname = WordUtils.capitalize(goldname);
				 	}
				  	if(!goldname.startsWith("§")) {
				  		goldname = "§e"+goldname;
				  	}
				  	
				}
				  	
				
					// addItem is called twice with the same 64-stack, giving 128 of each resource.
					// Whatever doesn't fit in the inventory is not given, because the leftovers
					// addItem returns are ignored.
					ItemStack geld = new ItemStack(Material.CLAY_BRICK, 64);
			   		ItemMeta geldmeta = geld.getItemMeta();
				   	geldmeta.setDisplayName(brickname);
				   	geld.setItemMeta(geldmeta);
				   	p.getInventory().addItem(geld);
				   	p.getInventory().addItem(geld);
					ItemStack geld2 = new ItemStack(Material.IRON_INGOT, 64);
					ItemMeta geldmeta2 = geld2.getItemMeta();
					geldmeta2.setDisplayName(ironname);
					geld2.setItemMeta(geldmeta2);
				    p.getInventory().addItem(geld2);
				    p.getInventory().addItem(geld2);
					ItemStack geld3 = new ItemStack(Material.GOLD_INGOT, 64);
					ItemMeta geldmeta3 = geld3.getItemMeta();
					geldmeta3.setDisplayName(goldname);
					geld3.setItemMeta(geldmeta3);
				    p.getInventory().addItem(geld3);
				    p.getInventory().addItem(geld3);
				return true;
			}
	   		// An unknown subcommand re-runs /bwshop without arguments, which shows the help to
	   		// players who hold bwshop.admin.help.
	   		p.getServer().dispatchCommand(p, "bwshop");
  		}
		return true;
	}
	
	/**
	 * Cancelling the right-click on a shop villager keeps its trade window from opening, and the
	 * shop menu opens instead. With General.OverrideInv on, p also stays in clickfif for
	 * General.OverrideTimeInTicks ticks (10 by default).
	 */
	@EventHandler(priority=EventPriority.HIGHEST) 
	public void onPlayerClick(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if((e.getRightClicked().getType() == EntityType.VILLAGER)) {
			Villager v = (Villager)e.getRightClicked();
			if(v.getCustomName() !=null) {
				if(v.getCustomName().equalsIgnoreCase("§9Item Shop")){
					e.setCancelled(true);
					if(getConfig().getBoolean("General.OverrideInv")) {
					clickfif.add(p);
                    // Repeated clicks add p once per click. Each task's remove takes out one
                    // occurrence, so every click's entry expires on its own schedule.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                            public void run() {
                                if (clickfif.contains(p)) {
                                	clickfif.remove(p);
                                }
                            }
                    }, getConfig().getInt("General.OverrideTimeInTicks"));
                    }
					createInv(p);
				}
			}
		}
	}
	
	/**
	 * Shop villagers take no damage from any cause. The event is cancelled first, and then a
	 * player hit is checked against killv for removal.
	 */
	@EventHandler(priority=EventPriority.HIGHEST) 
	public void onDamage(EntityDamageEvent e) {
		Player p = null;
		if((e.getEntityType() == EntityType.VILLAGER)) {
			Villager v = (Villager)e.getEntity();
			if(v.getCustomName() != null) {
				if(v.getCustomName().equalsIgnoreCase("§9Item Shop")){
					e.setCancelled(true);
					if(e instanceof EntityDamageByEntityEvent)
		            {
						EntityDamageByEntityEvent e2 = (EntityDamageByEntityEvent)e;
						// A hit from a non-player entity ends here with the damage already
						// cancelled.
						if(!(e2.getDamager() instanceof Player)) {
		                return;
		                } else {
		                	p = (Player) e2.getDamager();
		                }
		            }

					// p stays null for damage without an entity source, such as fire or falling,
					// so only a player hit can remove the villager.
					if(p != null) {
						if(killv.contains(p)) {
							e.getEntity().remove();
							killv.remove(p);
							p.sendMessage("§3[§aBW-Shop§3] §aVillager successful removed. :)");
						}
					}
				}
			}
		}
	}
	
	/**
	 * Creates the 18-slot menu titled "Item Shop" in aqua and opens it on the buy page. The
	 * inventory goes into invs before setBuyInv because setBuyInv fills whatever getInv returns;
	 * without this step it would fill a throwaway "ERROR" inventory, and the opened menu would be
	 * empty.
	 */
	public void createInv(Player p) {
		   Inventory inv = p.getServer().createInventory(null, 18, ChatColor.AQUA+"Item Shop");
		   invs.put(p, inv);
		   setBuyInv(p);
		   p.openInventory(inv);
		   invs.remove(p);
		   invs.put(p, inv);
	}
	
	/**
	 * Returns p's stored menu. If p has none, it returns a fresh 18-slot inventory titled "ERROR"
	 * that is not stored in invs, so nobody sees what is written into it.
	 */
	public Inventory getInv(Player p) {
		if(invs.containsKey(p)) {
			return invs.get(p);
		} else {
			return p.getServer().createInventory(null, 18, "ERROR");
		}
	}
	
	/**
	 * Lays out the buy page. It clears slots 0 to 16, puts the nine category icons in the first
	 * row, the gray filler in slot 9 and the "Kits >>" pane in slot 17, and leaves slots 10 to 16
	 * empty for items. clearFullInv skips slot 17, so it is overwritten here.
	 */
	public void setBuyInv(Player p) {
		Inventory inv = getInv(p);
		clearFullInv(p);
		
		ItemStack tokit = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
		ItemMeta tokitmeta = tokit.getItemMeta();
		tokitmeta.setDisplayName("§9Kits >>");
		ArrayList<String> list = new ArrayList<String>();
		// "§f§1" holds only colour codes, so the pane's first lore line shows as blank.
		list.add("§f§1");
		HashMap<String, String> names = getOrAddHMAP(p);
		list.add("§a"+names.get("a_SwitchToKits"));
		tokitmeta.setLore(list);
		tokit.setItemMeta(tokitmeta);
		
		  glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
		  glassmeta = glass.getItemMeta();
		 glassmeta.setDisplayName(" ");
		 glass.setItemMeta(glassmeta);
		 
		  // Each category name is the translated colour plus the translated text. For a German
		  // player, "§9" plus "Blöcke" gives "§9Blöcke".
		  bloeckemeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Blocks"));
		  bloeckemeta.setLore(kosten);
		  spitzhackenmeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Pickaxes"));
		  ruestungenmeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Armor"));
		  schwertermeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Swords"));
		  boegenmeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Bows"));
		  nahrungmeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Food"));
		  kistenmeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Chests"));
		  
		  traenkemeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Potions"));

		  spezialmeta.setDisplayName(names.get("c_ColorDefault")+names.get("c_Special"));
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
		  inv.setItem(17, tokit);
		  inv.setItem(9, glass);
		  
			invs.remove(p);
			invs.put(p, inv);

	}
	
	 /**
	  * Puts a shop item of material mat into the given slot, named with the player's item colour
	  * plus the text under "i_"+mat; for example, Material.SANDSTONE in English gives
	  * "§bSandstone". The lore is lore, then lore2, a space and id; idcheck finds the item later
	  * by searching for id. A material missing from the map shows "null" in the name.
	  */
	 public void setInvItem(String lore, String lore2, int slot, Inventory inven, Player p, String id, Material mat)
	  {
		 	HashMap<String, String> names = getOrAddHMAP(p);
		 	ItemStack item = new ItemStack(mat);
		 	ItemMeta itemmeta = item.getItemMeta();
		 	itemmeta.setDisplayName(names.get("i_itemColor")+names.get("i_"+item.getType())); 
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
	  * Potion variant of setInvItem. art becomes the item's data value, which selects the name
	  * through getPotionName, and a third lore line "d: <data>" records it. Here lore2 and id are
	  * joined without a space.
	  */
	 public void setInvItemPot(String lore, String lore2, int slot, Inventory inven, Player p, String id, Material mat, int art)
	  {
		 	ItemStack item = new ItemStack(mat, 1, (byte)art);
		 	ItemMeta itemmeta = item.getItemMeta();
		 	itemmeta.setDisplayName(getPotionName(item, p)); 
		 	ArrayList<String> addlore = new ArrayList<String>();
		 	addlore.add(lore);
		 	addlore.add(lore2+id);
		 	addlore.add("d: "+item.getData().getData());
		 	itemmeta.setLore(addlore);
		 	addlore.remove(lore);
		 	addlore.remove(lore2+" "+id);
		 	item.setItemMeta(itemmeta);
		 	inven.setItem(slot, item);
	  }
	 
	 /**
	  * Enchanted variant of setInvItem, with lore2 and id joined without a space. ench1 is added
	  * unconditionally and ench2 and ench3 only when non-null, each with level restriction
	  * ignored, so levels above the normal maximum are kept.
	  */
	 public void setInvItemEnch(String lore, String lore2, int slot, Inventory inven, Player p, String id, Material mat, Enchantment ench1, int ench1p, Enchantment ench2, int ench2p, Enchantment ench3, int ench3p)
	  {
		 	HashMap<String, String> names = getOrAddHMAP(p);
		 	ItemStack item = new ItemStack(mat);
		 	ItemMeta itemmeta = item.getItemMeta();
		 	itemmeta.setDisplayName(names.get("i_itemColor")+names.get("i_"+item.getType())); 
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
	  * Places an item with a caller-given lore list and display name, without any translation.
	  * setKitInv uses it for the starter kit.
	  */
	 public void setInvItemLore(ArrayList<String> lorelist, String cn, int slot, Inventory inven, Material mat)
	  {
		 	ItemStack item = new ItemStack(mat);
		 	ItemMeta itemmeta = item.getItemMeta();
		 	itemmeta.setLore(lorelist);
		 	itemmeta.setDisplayName(cn);
		 	item.setItemMeta(itemmeta);
		 	inven.setItem(slot, item);
	  }
	 
	 /**
	  * Empties the seven item slots 10 to 16 of p's menu and leaves the category row, slot 9 and
	  * slot 17 in place.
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
	  * Empties slots 0 to 16. Slot 17, which holds the page-switch pane, is left for the caller to
	  * overwrite.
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
	 * True when the item's lore, joined by List.toString into "[line1, line2]", contains id
	 * anywhere. Because this is a substring test, id "1" also matches lore holding "12", and an
	 * item without lore never matches.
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
	 * Names a potion by its data value. Five specific values map to the heal, speed, strength,
	 * fire-resistance and regeneration names with the item colour; any other value yields a single
	 * space, which shows as a blank name.
	 */
	public String getPotionName(ItemStack item, Player p) { 
		HashMap<String, String> names = getOrAddHMAP(p);
		int data = item.getData().getData(); 
		       if (data == 69) {
		           return names.get("i_itemColor")+names.get("i_HealPot");  
		       } else if (data == 2) {
		           return names.get("i_itemColor")+names.get("i_SpeedPot");  
		       }  else if (data == 9) {
		           return names.get("i_itemColor")+names.get("i_StrengthPot");  
		       }  else if (data == 35) {
		           return names.get("i_itemColor")+names.get("i_FirePot");  
		       }  else if (data == 1) {
		           return names.get("i_itemColor")+names.get("i_RegPot");  
		       } else {
		       return " ";
		       }   
	}
	
	/**
	 * Handles a right-click bulk buy. Starting from the unit deal of getwv items for price
	 * currency, it scales up to the first multiple that reaches at least 64 items, and if the
	 * player can't pay that, steps down one unit at a time. On success it takes the payment, plays
	 * the level-up sound and returns the goods; on failure it plays the fizz sound and returns
	 * null. Non-stackable goods return null at once without any sound.
	 */
	public ItemStack stackItem(String name, int price, Material get, Material mat, int getwv, Player p, boolean stackable, Enchantment ench1, int ench1p, Enchantment ench2, int ench2p, Enchantment ench3, int ench3p, boolean special, int spectyp) {
		if(stackable) {
		// The currency as removeItem takes it; only these stacks count towards the price.
		ItemStack waehrung = new ItemStack(mat);
		ItemMeta waehrungsmeta = waehrung.getItemMeta();
		if(name != null) {
			waehrungsmeta.setDisplayName(name);
		}
		waehrung.setItemMeta(waehrungsmeta);
		// scale the purchase up to at least a full stack
		int shiftprice = 0;
		int shiftgetwv = 0;
		// Worked example: getwv 4 with price 1 loops 16 times, giving 64 items for 16. getwv 3
		// with price 2 stops at 66 items for 44, since 63 is still below 64.
		while(shiftgetwv < 64) {
			shiftgetwv = shiftgetwv +getwv;
			shiftprice = shiftprice +price;
		}
	    // containsAtLeast counts every stack similar to waehrung, meaning the same type and
	    // display name, so the price can be spread over several stacks.
	    if(p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)){
 		ItemStack bezahlung = new ItemStack(mat, shiftprice);
 		ItemMeta bezahlungsmeta = bezahlung.getItemMeta();
 		if(name != null) {
	 		bezahlungsmeta.setDisplayName(name);
 		}
 		bezahlung.setItemMeta(bezahlungsmeta);
		ItemStack whatget = null; 
		if(special) {
		// For special goods spectyp becomes the data value, which is how a potion gets its kind
		// and, through getPotionName, its name.
		whatget  = new ItemStack(get, shiftgetwv, (byte)spectyp);
		} else {
			whatget  = new ItemStack(get, shiftgetwv);
		}
		ItemMeta whatgetm = whatget.getItemMeta();
		// Potions share one Material, so their name comes from getPotionName instead of an "i_"
		// key.
		if(whatget.getType() != Material.POTION) {
			HashMap<String, String> names = getOrAddHMAP(p);
		whatgetm.setDisplayName(names.get("i_itemColor")+names.get("i_"+whatget.getType())); 
		} else {
			whatgetm.setDisplayName(getPotionName(whatget, p)); 
		}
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
		 
		   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
		   // The payment is taken only after the goods are built. The caller decides whether the
		   // returned stack goes to the cursor or the inventory.
		   p.getPlayer().getInventory().removeItem(bezahlung);
		   return whatget;
		 } else {
		 // step down until the player can afford it
 		 while (!p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)){
 			 shiftgetwv = shiftgetwv-getwv;
 			shiftprice = shiftprice -price;
 			// The loop stops early once shiftprice drops to price or below. With 10 bricks and a
 			// 4-for-1 deal it goes 16, 15 and so on down to 10, then buys 40 items. With no
 			// currency at all it stops at 1, and the check below fails.
 			if(shiftprice <= price){
 				break;
 			}
 		 }
 		// This check covers both ways out of the loop, because after an early break the reduced
 		// amount may still be more than the player has.
 		if(p.getPlayer().getInventory().containsAtLeast(waehrung, shiftprice)){
 		ItemStack bezahlung = new ItemStack(mat, shiftprice);
 		ItemMeta bezahlungsmeta = bezahlung.getItemMeta();
 		if(name != null) {
	 		bezahlungsmeta.setDisplayName(name);
 		}
 		bezahlung.setItemMeta(bezahlungsmeta);
		ItemStack whatget = null; 	
		if(special) {
			whatget  = new ItemStack(get, shiftgetwv, (byte)spectyp);
		} else {
				whatget  = new ItemStack(get, shiftgetwv);
		}
		ItemMeta whatgetm = whatget.getItemMeta();
		if(whatget.getType() != Material.POTION) {
			HashMap<String, String> inames = getOrAddHMAP(p);
		whatgetm.setDisplayName(inames.get("i_itemColor")+inames.get("i_"+whatget.getType())); 
		} else {
			whatgetm.setDisplayName(getPotionName(whatget, p)); 
		}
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
		 
		   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
		   p.getPlayer().getInventory().removeItem(bezahlung);
		 
		   return whatget;
 		}else {
 			   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1.0F, 1.0F);
 		return null;
 		}
		 }
		} else {
		return null;
		}
	}
	
	/**
	 * Handles one click on a shop item. typ picks the currency (1 brick, 2 iron, 3 gold), and name
	 * is the display name the payment stacks must carry; the buyer gets getwv of get for price. A
	 * left click buys one unit, shift-left into the inventory and plain left onto the cursor. A
	 * right click hands over to stackItem for a bulk buy, onto the cursor or, with shift, into the
	 * inventory.
	 */
	public void buy(int typ, int price, Material get, int getwv, Player p, boolean shift, boolean iskit, ClickType clicktyp, InventoryClickEvent event, boolean stackable, Enchantment ench1, int ench1p, Enchantment ench2, int ench2p, Enchantment ench3, int ench3p, boolean special, int spectyp) {
		Material mat = null;
		
		   String name = null;
		   
		   // Currency names are read from the config on every call, so changes made by thisis or
		   // autoconfig apply to the next click without a restart.
		   String brickname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Brick"));
		   String ironname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Iron_Ingot"));
		   String goldname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Gold_Ingot"));
		   
		   
		 	// Same rule as in testcash, so the test currency handed out there and the payment
		 	// stacks built here carry equal names while improveNames is on.
		 	if(getConfig().getBoolean("Itemnames.improveNames")) {
		char unterstrich = '_';
			char leerzeichen = ' ';
		
				int uc = 0;
			  	char[] in = brickname.toCharArray();{
			  		for(int i = 0; i < in.length; i++){
			    	
			    	if( Character.isUpperCase(in[i]) ) {
				    	uc = uc + 1;
			    	}
			  		}
			 	}
			  	// More than four capitals, as in testcash and PickupItemEvent.
			  	if(uc > 4) {
			  	brickname = brickname.replace(unterstrich, leerzeichen);
			  	brickname = brickname.toLowerCase();
				brickname = WordUtils.capitalize(brickname);
			 	}
			  	if(!brickname.startsWith("§")) {
			  		brickname = "§6"+brickname;
			  	}
			  	

				uc = 0;
			  	in = ironname.toCharArray();{
			  		for(int i = 0; i < in.length; i++){
			    	
			    	if( Character.isUpperCase(in[i]) ) {
				    	uc = uc + 1;
			    	}
			  		}
			 	}
			  	if(uc > 4) {
			  	ironname = ironname.replace(unterstrich, leerzeichen);
			  	ironname = ironname.toLowerCase();
				ironname = WordUtils.capitalize(ironname);
				 	}
			  	if(!ironname.startsWith("§")) {
			  		ironname = "§7"+ironname;
			  	}
			  	

				uc = 0;
			  	in = goldname.toCharArray();{
			  		for(int i = 0; i < in.length; i++){
			    	
			    	if( Character.isUpperCase(in[i]) ) {
				    	uc = uc + 1;
			    	}
			  		}
			 	}
			  	if(uc > 4) {
			  	goldname = goldname.replace(unterstrich, leerzeichen);
			  	goldname = goldname.toLowerCase();
				goldname = WordUtils.capitalize(goldname);
				 	}
			  	if(!goldname.startsWith("§")) {
			  		goldname = "§e"+goldname;
			  	}
			  	
			}
		 	
		   // Only typ 1, 2 and 3 set mat, and the payment stacks are built from mat, so callers
		   // pass one of these. A name equal to the bare material name, e.g. "CLAY_BRICK" while
		   // improveNames is off, becomes null, so the payment carries no display name and plain
		   // unnamed currency pays.
		   if (typ == 1) {  
		     mat = Material.CLAY_BRICK;
		     if(brickname.equalsIgnoreCase("CLAY_BRICK")) {
		    		brickname = null;
		     }
		     name = brickname;
		   }
		   if (typ == 2) {  
		     mat = Material.IRON_INGOT;
		     if(ironname.equalsIgnoreCase("IRON_INGOT")) {
		    		ironname = null;
		     }
		     name = ironname; 
		   }
		   if (typ == 3) {  
		     mat = Material.GOLD_INGOT;
		     if(goldname.equalsIgnoreCase("GOLD_INGOT")) {
		    		goldname = null;
		     }
		     name = goldname;
		   }  
		   
		   // A kit purchase always takes the shift-left path, whatever the real click was, so kit
		   // contents go straight into the inventory.
		   if(iskit) {
			   shift = true;
			   clicktyp = ClickType.SHIFT_LEFT;
		   }
		   if((clicktyp == ClickType.LEFT) || (clicktyp == ClickType.SHIFT_LEFT)) {
		 	ItemStack bezahlung = new ItemStack(mat, price);
		 	ItemMeta bezahlungsmeta = bezahlung.getItemMeta();
		 	if(name != null) {
			bezahlungsmeta.setDisplayName(name);
		 	}
		 	bezahlung.setItemMeta(bezahlungsmeta);
			ItemStack whatget = null; 	
		   	if(special) {
			whatget  = new ItemStack(get, getwv, (byte)spectyp);
		   	} else {
					whatget  = new ItemStack(get, getwv);
		   	}
		   	ItemMeta whatgetm = whatget.getItemMeta();
		   	if(whatget.getType() != Material.POTION) {
		   		HashMap<String, String> inames = getOrAddHMAP(p);
		   		whatgetm.setDisplayName(inames.get("i_itemColor")+inames.get("i_"+whatget.getType())); 
		   	} else {
		   		whatgetm.setDisplayName(getPotionName(whatget, p)); 
		   	}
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
		   	
		   // Both left-click paths require the full unit price in the stacks removeItem takes.
		   // Otherwise the failure sound plays and nothing changes. What the inventory can't hold
		   // is dropped at the player's feet.
		   if (p.getPlayer().getInventory().containsAtLeast(bezahlung, price)) {
			   if(clicktyp == ClickType.SHIFT_LEFT) {
			   for(ItemStack rest : p.getInventory().addItem(whatget).values()) { p.getWorld().dropItem(p.getLocation(), rest); }
			   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
			   p.getPlayer().getInventory().removeItem(bezahlung);
			   }
			   if(clicktyp == ClickType.LEFT) {
			   		ItemStack cursor = event.getCursor();
			   		
			   		// A full cursor stops the purchase before any payment, so nothing is charged.
			   		if(cursor != null && cursor.getAmount() == 64) {
			   			return;
			   		}
			   		// With nothing on the cursor, the bought unit simply becomes the cursor stack.
			   		if(cursor == null) {
				   		event.setCursor(whatget);
						   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
						   p.getPlayer().getInventory().removeItem(bezahlung);
						   return;
			   		}
			   		// A different item on the cursor is moved into the inventory to make room,
			   		// with any overflow dropped at the player's feet, and the bought unit takes
			   		// its place.
			   		if(!cursor.getType().equals(whatget.getType())) {
			   			for(ItemStack rest : p.getInventory().addItem(cursor).values()) { p.getWorld().dropItem(p.getLocation(), rest); }
				   		event.setCursor(whatget);
						   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
						   p.getPlayer().getInventory().removeItem(bezahlung);
			   		} else if(cursor.getType().equals(whatget.getType()) ) {
			   			// The same item merges only for stackable goods and only while the total
			   			// stays at most 64. For example, 60 on the cursor plus a 4-unit buy gives
			   			// 64, but plus 8 would make 68, so the click is ignored without charge.
			   			if(!stackable) {
			   				return;
			   			}
			   			int newamount = cursor.getAmount()+whatget.getAmount();
			   			if(newamount > 64) {
			   				return;
			   			}
			   			cursor.setAmount(newamount);
		   				event.setCursor(cursor);
						   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 1.0F);
						   p.getPlayer().getInventory().removeItem(bezahlung);
			   		}
			   }
		   }
		   else {
			   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1.0F, 1.0F);
		   }
		}
		   // Right clicks need an empty cursor. Anything on it, full or not, plays the fizz sound
		   // and returns before stackItem can charge.
		   if((clicktyp == ClickType.RIGHT) || (clicktyp == ClickType.SHIFT_RIGHT)) {
			ItemStack whatget = null;
			if(event.getCursor().getAmount() == 64) {
				   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1.0F, 1.0F);
				return;
			}
			if(event.getCursor().getType() != Material.AIR) {
				   p.getPlayer().getWorld().playSound(p.getLocation(), Sound.FIZZ, 1.0F, 1.0F);
			   	return;
			}
			// stackItem takes the payment and plays the sounds itself. A null result means nothing
			// was bought, and no stack is placed.
			whatget = stackItem(name, price, get, mat, getwv, p, stackable, ench1, ench1p, ench2, ench2p, ench3, ench3p, special, spectyp);
			if(whatget == null) {
				return;
			}
			if(clicktyp == ClickType.RIGHT && !shift) {
		   		event.setCursor(whatget);
			}
			// Shift-right puts the bought stack into the inventory and drops whatever doesn't fit
			// at the player's feet.
			if(clicktyp == ClickType.SHIFT_RIGHT) {
				for(ItemStack rest : p.getInventory().addItem(whatget).values()) { p.getWorld().dropItem(p.getLocation(), rest); }
			}		   
		}
	  }
 	   
	   /**
	    * Reads the display name of a language code. For "de" it reads "de.a_Name", the key that
	    * addLangToMDB passes to addO with "Deutsch".
	    */
	   public String getLanguageName(String lang) {
		   return (String) mdb.getO(lang+".a_Name");
	   }
		   
	   /**
	    * The stored "lanint" value is cast to Integer. onPlayerJoin writes 0 for a player who has
	    * none.
	    */
	   public int getLanguageInt(Player p) {
		return (Integer) db.getP(p, "lanint");
	   }
	   
	   /**
	    * Builds the kit page. It fills slots 10 to 16 with gray panes, puts the language-switch
	    * paper in slot 13, the starter kit in slot 0, the "<< Shop" pane in slot 9 and a pane in
	    * slot 17. The kit's price line uses the brick name shaped by the improveNames rule, e.g.
	    * "§320 §6Bronze".
	    */
	   public void setKitInv(Player player) {
		   Inventory inv = getInv(player);
		   String brickname = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Itemnames.Brick"));
		 	
		 	if(getConfig().getBoolean("Itemnames.improveNames")) {
		 char unterstrich = '_';
			char leerzeichen = ' ';
		
				int uc = 0;
			  	char[] in = brickname.toCharArray();{
			  		for(int k = 0; k < in.length; k++){
			    	
			    	if( Character.isUpperCase(in[k]) ) {
				    	uc = uc + 1;
			    	}
			  		}
			 	}
			  	if(uc > 4) {
			  	brickname = brickname.replace(unterstrich, leerzeichen);
			  	brickname = brickname.toLowerCase();
				brickname = WordUtils.capitalize(brickname);
			  	}
			  	if(!brickname.startsWith("§")) {
			  		brickname = "§6"+brickname;
			  	}
			  	
			}
			HashMap<String, String> names = getOrAddHMAP(player);
	   	 ItemStack langswitch = new ItemStack(Material.PAPER, 1);
		 ItemMeta langswitchmeta = langswitch.getItemMeta();
		 langswitchmeta.setDisplayName("§9"+names.get("a_SwitchLanguage"));
		 ArrayList<String> lore2 = new ArrayList<String>();
		 // "Current" shows the raw code stored under "lan", such as "en". Each available language
		 // shows its name and code, e.g. "§c- §bDeutsch §b(§ade§b)".
		 lore2.add("§b"+names.get("a_Current")+": §a"+ db.getP(player, "lan"));
		 lore2.add("§b§1");
		 lore2.add("§9"+names.get("a_Available")+":");
		 for(String s : languages) {
		 lore2.add("§c- §b"+ getLanguageName(s) +" §b(§a"+s+"§b)");
		 }
		 langswitchmeta.setLore(lore2);
		 langswitch.setItemMeta(langswitchmeta);
		 
		 
		 ItemStack tobuy = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
		 ItemMeta tobuymeta = tobuy.getItemMeta();
		 tobuymeta.setDisplayName("§9<< Shop");
		 ArrayList<String> list = new ArrayList<String>();
			  glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
			  glassmeta = glass.getItemMeta();
			 glassmeta.setDisplayName(" ");
			 glass.setItemMeta(glassmeta);
		 list.add("§f§2");
		 list.add("§a"+names.get("a_SwitchToShop"));
		 tobuymeta.setLore(list);
		 tobuy.setItemMeta(tobuymeta);
		 
		 // clearFullInv runs after the stacks are built and before any slot is set. Slot 17, which
		 // it skips, is overwritten at the end.
		 clearFullInv(player);
		 inv.setItem(10, glass);
		 inv.setItem(11, glass);
		 inv.setItem(12, glass);
		 inv.setItem(13, glass);
		 inv.setItem(14, glass);
		 inv.setItem(15, glass);
		 inv.setItem(16, glass);
		 // Slot 13 was just given glass, and this replaces it, putting the language item in the
		 // middle of slots 10 to 16.
		 inv.setItem(13, langswitch);
		 ArrayList<String> lore = new ArrayList<String>();
		 lore.add("§320 "+brickname);
		 lore.add("§a§1");
		 lore.add("§31 §aWood Pickaxe");
		 lore.add("§31 §aLeather Cap");
		 lore.add("§31 §aLeather Pants");
		 lore.add("§31 §aLeather Boots");
		 lore.add("§31 §aCooked Steak");
		 lore.add("§340 §aSandstone");
		 // The starter kit's lore lists its contents as fixed English text, not through the
		 // player's name map.
		 setInvItemLore(lore, "§9Starter", 0, inv, Material.WOOD_PICKAXE); 
		
		 inv.setItem(9, tobuy);
		 inv.setItem(17, glass);
	}
}
