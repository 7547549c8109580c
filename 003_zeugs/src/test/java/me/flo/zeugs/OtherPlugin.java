package me.flo.zeugs;

import org.bukkit.plugin.java.JavaPlugin;

/** Test-only: plays the other plug-in that /bwshop autoconfig looks for (bedwars/ and bedwarsrel/plugin.yml). */
public class OtherPlugin extends JavaPlugin {
}
