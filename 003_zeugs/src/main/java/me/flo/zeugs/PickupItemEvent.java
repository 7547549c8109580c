/*
 * Renames brick, iron ingot and gold ingot stacks when a player picks them up, using display names
 * read from the plugin config. The constructor registers the listener itself, so creating an
 * instance is enough to activate it. Each pickup is first checked against the three configured
 * names. Only matching stacks get the name for their material, tidied if the config asks for it,
 * written into their item meta.
 */
package me.flo.zeugs;

import java.util.ArrayList;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PickupItemEvent implements Listener {
	
	private zeugs plugin;
	
	public PickupItemEvent(zeugs plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPickupItemEvent(PlayerPickupItemEvent e) {
		ItemStack item = e.getItem().getItemStack();
		// Any other material leaves the pickup untouched.
		if (!item.getType().equals(Material.CLAY_BRICK) && !item.getType().equals(Material.IRON_INGOT) && !item.getType().equals(Material.GOLD_INGOT))
			return;
		int amout = item.getAmount();
		
		// The '&' codes in the config become section-sign codes here, so these strings compare
		// equal to display names as stored on items.
		String brickname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Itemnames.Brick"));
		String ironname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Itemnames.Iron_Ingot"));
		String goldname = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Itemnames.Gold_Ingot"));
		// The list holds the names before any tidying below, so matching always uses the
		// configured text.
		ArrayList<String> names = new ArrayList<String>();
		names.add(brickname);
		names.add(ironname);
		names.add(goldname);
		// A stack with a display name must carry one of the configured names exactly. Without one,
		// the material's enum name, e.g. "IRON_INGOT", must equal a configured name.
		if (item.getItemMeta() != null && item.getItemMeta().getDisplayName() != null) {
			if (!names.contains(item.getItemMeta().getDisplayName()))
				return;
		} else {
			if (!names.contains(item.getType() + ""))
				return;
		}
		
		// Names with many capitals (like raw material names) are turned into readable words and get a default color
		if (plugin.getConfig().getBoolean("Itemnames.improveNames")) {
			char unterstrich = '_';
			char leerzeichen = ' ';
			// A raw name like "IRON_INGOT" has 9 capitals, passes the >4 test and becomes "Iron
			// Ingot" once underscores turn into spaces, the text is lowercased and each word is
			// capitalized. "Iron Ingot" itself has 2 capitals and stays as it is.
			int uc = 0;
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
			// A name that does not already begin with a colour code gets a fixed one for its
			// material.
			if (!brickname.startsWith("§")) {
				brickname = "§6" + brickname;
			}
			uc = 0;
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
			if (!ironname.startsWith("§")) {
				ironname = "§7" + ironname;
			}
			uc = 0;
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
			if (!goldname.startsWith("§")) {
				goldname = "§e" + goldname;
			}
		}
		
		// This stack's meta, once named, is what gets copied onto the picked-up stack on the last
		// line. The picked-up stack keeps its own amount because only its meta is replaced.
		ItemStack give = new ItemStack(item.getType(), amout);
		ItemMeta givemeta = give.getItemMeta();
		if (item.getType().equals(Material.CLAY_BRICK)) {
			givemeta.setDisplayName(brickname);
		} else if (item.getType().equals(Material.IRON_INGOT)) {
			givemeta.setDisplayName(ironname);
		} else if (item.getType().equals(Material.GOLD_INGOT)) {
			givemeta.setDisplayName(goldname);
		}
		give.setItemMeta(givemeta);
		e.getItem().getItemStack().setItemMeta(givemeta);
	}

}
