/*
 * When a player picks up a brick, iron ingot or gold ingot, the handler reads the three configured
 * names and continues only if the item's display name is one of them, or, when it has no display
 * name, its material name is. With improveNames set, each name may be reformatted and given a
 * default colour. The picked-up stack's meta is then replaced by one named for its material.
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

public class PickupItemEvent implements Listener{
	private zeugs plugin;
	public PickupItemEvent(zeugs plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPickupItemEvent(PlayerPickupItemEvent e) {
		ItemStack item = e.getItem().getItemStack();
		if(item.getType().equals(Material.CLAY_BRICK) || item.getType().equals(Material.IRON_INGOT) || item.getType().equals(Material.GOLD_INGOT)) {
			int amout = item.getAmount();
			String 	brickname = plugin.getConfig().getString("Itemnames.Brick");
					// & codes become §, so a configured "&6Brick" is compared as "§6Brick".
					brickname = ChatColor.translateAlternateColorCodes('&', brickname);			
			String ironname = plugin.getConfig().getString("Itemnames.Iron_Ingot");
				   ironname = ChatColor.translateAlternateColorCodes('&', ironname);			
			String goldname = plugin.getConfig().getString("Itemnames.Gold_Ingot");
				   goldname = ChatColor.translateAlternateColorCodes('&', goldname);
			ArrayList<String> names  = new ArrayList<String>();
			names.add(brickname);
			names.add(ironname);
			names.add(goldname);
			// An unnamed stack passes only if a configured name equals its enum name; for example,
			// an unnamed brick needs a name reading "CLAY_BRICK".
			if((item.getItemMeta() != null) && (item.getItemMeta().getDisplayName() != null)  ) {
				if (!names.contains(item.getItemMeta().getDisplayName())){
					return;
				}
			}else if(!(names.contains(item.getType()+""))) {
				return;
			}
			// As in buy, only a name with more than five capitals is rewritten: "IRON_INGOT" becomes
			// "iron ingot", then "Iron Ingot", then "§7Iron Ingot" when no colour code leads.
			if(plugin.getConfig().getBoolean("Itemnames.improveNames")) {
				char unterstrich = '_';
				char leerzeichen = ' ';
				int uc = 0;
				for(int i = 0; i < brickname.length(); i++) {
					if(Character.isUpperCase(brickname.charAt(i))) {
						uc = uc + 1;
					}
				}
				if(uc > 5) {
				brickname = brickname.replace(unterstrich,leerzeichen); 
				brickname = brickname.toLowerCase();
				brickname = WordUtils.capitalize(brickname);
				}
				// The colour is added whatever uc was, so "Brick" becomes "§6Brick".
				if(!(brickname.startsWith("§"))) {
					brickname = "§6"+ brickname;
				}
				uc = 0;
				for(int i = 0; i < ironname.length(); i++) {
					if(Character.isUpperCase(ironname.charAt(i))) {
						uc = uc + 1;
					}
				}
				if(uc > 5) {
				ironname = ironname.replace(unterstrich,leerzeichen); 
				ironname = ironname.toLowerCase();
			    ironname = WordUtils.capitalize(ironname);
				}
			    if(!(ironname.startsWith("§"))) {
				 	ironname = "§7"+ ironname;
				}
				uc = 0;
				for(int i = 0; i < goldname.length(); i++) {
					if(Character.isUpperCase(goldname.charAt(i))) {
						uc = uc + 1;
					}
				}
				if(uc > 5) {
			    goldname = goldname.replace(unterstrich, leerzeichen); 
				goldname = goldname.toLowerCase();
				goldname = WordUtils.capitalize(goldname);
				}
			    if(!(goldname.startsWith("§"))) {
				 	goldname = "§e"+ goldname;
				}
			}
			// The stack is built to supply fresh meta for the same material, with the pickup's
			// amount.
			ItemStack give = new ItemStack(item.getType(),amout);
			ItemMeta givemeta = give.getItemMeta();
			if(item.getType().equals(Material.CLAY_BRICK)) {
				givemeta.setDisplayName(brickname);
			}else if(item.getType().equals(Material.IRON_INGOT)) {
				givemeta.setDisplayName(ironname);
			}else if(item.getType().equals(Material.GOLD_INGOT)) {
				givemeta.setDisplayName(goldname);
			}
			give.setItemMeta(givemeta);
			// The new meta goes onto the stack read from the dropped item entity; the event itself
			// is never cancelled.
			e.getItem().getItemStack().setItemMeta(givemeta);
		}
	}
}
