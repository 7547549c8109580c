/*
 * When a player listed in the plugin's clickfif collection opens a named inventory other than
 * their own or one titled "§bItem Shop", the opening is cancelled and the plugin's createInv is
 * called for them.
 */
package me.flo.zeugs;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class OpenInvEvent implements Listener{
	private zeugs plugin;
	public OpenInvEvent(zeugs plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void onInvOpen(InventoryOpenEvent e) {
		if(!(e.getInventory().getName() == null)) {
			// The cast assumes whoever opens the inventory is a Player.
			Player p = (Player) e.getPlayer();
			if(!(e.getInventory() == p.getInventory())){
				if(!(e.getInventory().equals(p.getInventory()))) {
					if (plugin.clickfif.contains(p)){
						if(!(e.getInventory().getName().equalsIgnoreCase("§bItem Shop"))) {
							e.setCancelled(true);
							plugin.createInv(p);
						}
					}
				}
			}
		}
	}

}
