// Stand-in for the game server (see README): the console host that loads the plug-ins and plays
// the one player. Spec: ../shared/host.md.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/** Started in a server folder; tests use the same calls from Java, with the plug-ins on the class path. */
public class Host {
	public final Server server = new Server();
	public final Player player;
	/** How to create each plug-in's main class again, in load order. */
	private final List<Callable<JavaPlugin>> sources = new ArrayList<Callable<JavaPlugin>>();

	public Host() {
		Bukkit.setServer(server);
		player = new Player("Player", new Location(server.getWorld(), 0, 64, 0));
	}

	/** Loads every plugins/*.jar of the working folder, each with a class loader of its own. */
	public void loadJars() {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			return;
		Arrays.sort(jars);
		for (File jar : jars)
			sources.add(() -> {
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Host.class.getClassLoader());
				return create(loader, loader.findResource("plugin.yml"));
			});
	}

	/** Loads a plug-in whose plugin.yml and main class lie on the class path. */
	public void load(String pluginYml) {
		ClassLoader loader = Host.class.getClassLoader();
		sources.add(() -> create(loader, loader.getResource(pluginYml)));
	}

	private JavaPlugin create(ClassLoader loader, URL pluginYml) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = pluginYml.openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		return plugin;
	}

	/** Creates every main class, then enables each plug-in. */
	public void enable() throws Exception {
		for (Callable<JavaPlugin> source : sources)
			server.getPluginManager().addPlugin(source.call());
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			System.out.println("[host] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			plugin.onEnable();
		}
	}

	/** Disables every plug-in and enables them again from where they were loaded. */
	public void reload() throws Exception {
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			System.out.println("[host] Disabling " + plugin.getName());
			plugin.onDisable();
		}
		server.getScheduler().cancelAllTasks();
		server.getPluginManager().clearPlugins();
		enable();
	}

	/** The player joins as an operator. */
	public void join() {
		server.getOnlinePlayers().add(player);
		System.out.println("[host] Player joined the game");
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	/** The world's entity numbered n, counting from 1 as "entities" lists them. */
	public Entity entity(int n) {
		return server.getWorld().getEntities().get(n - 1);
	}

	public PlayerPickupItemEvent pickup(ItemStack stack) {
		PlayerPickupItemEvent e = server.getPluginManager()
				.callEvent(new PlayerPickupItemEvent(player, new Item(player.getLocation(), stack)));
		if (!e.isCancelled())
			player.getInventory().addItem(e.getItem().getItemStack());
		return e;
	}

	public EntityDamageByEntityEvent hit(int n) {
		return server.getPluginManager().callEvent(new EntityDamageByEntityEvent(player, entity(n)));
	}

	/** Clicks a slot of the open inventory; null when none is open. */
	public InventoryClickEvent click(int slot, ClickType type) {
		Inventory open = player.getOpenInventory();
		return open == null ? null
				: server.getPluginManager().callEvent(new InventoryClickEvent(player, open, slot, type));
	}

	/** MATERIAL [amount] [name], '&' codes in the name becoming colour codes. */
	public static ItemStack stack(String[] w, int from) {
		ItemStack stack = new ItemStack(Material.valueOf(w[from].toUpperCase()),
				w.length > from + 1 ? Integer.parseInt(w[from + 1]) : 1);
		if (w.length > from + 2) {
			ItemMeta meta = stack.getItemMeta();
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', String.join(" ", Arrays.copyOfRange(w, from + 2, w.length))));
			stack.setItemMeta(meta);
		}
		return stack;
	}

	/** Runs one console line. */
	public void line(String line) throws Exception {
		String[] w = line.trim().split(" +");
		switch (w[0]) {
		case "op":
		case "deop":
			player.setOp(w[0].equals("op"));
			break;
		case "hand":
			player.getInventory().setItem(0, stack(w, 1));
			break;
		case "pickup":
			pickup(stack(w, 1));
			break;
		case "villager":
			server.getWorld().spawnEntity(player.getLocation().add(1, 0, 0), EntityType.VILLAGER);
			break;
		case "entities":
			List<Entity> entities = server.getWorld().getEntities();
			for (int i = 0; i < entities.size(); i++)
				System.out.println("[entities] " + (i + 1) + ": " + entities.get(i));
			break;
		case "rightclick":
			server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, entity(Integer.parseInt(w[1]))));
			break;
		case "hit":
			System.out.println("[hit] " + (hit(Integer.parseInt(w[1])).isCancelled() ? "cancelled" : "not cancelled"));
			break;
		case "open":
			player.openInventory(server.createInventory(null, 27, line.trim().substring(4).trim()));
			break;
		case "click":
			if (click(Integer.parseInt(w[1]), w.length > 2 ? ClickType.valueOf(w[2].toUpperCase()) : ClickType.LEFT) == null)
				System.out.println("[click] no inventory is open");
			break;
		case "show":
			System.out.println("[show] " + (player.getOpenInventory() == null ? "no inventory is open" : player.getOpenInventory()));
			break;
		case "inv":
			System.out.println("[inv] " + player.getInventory() + "\n  cursor: " + player.getItemOnCursor());
			break;
		case "put":
			if (player.getItemOnCursor().getType() != Material.AIR) {
				player.getInventory().addItem(player.getItemOnCursor());
				player.setItemOnCursor(null);
			}
			break;
		case "wait":
			server.getScheduler().advance(Long.parseLong(w[1]));
			break;
		case "reload":
			reload();
			break;
		default:
			if (w[0].startsWith("/"))
				server.dispatchCommand(player, line.trim().substring(1));
			else
				System.out.println("[host] unknown line: " + line);
		}
	}

	/** The console: loads plugins/*.jar, lets the player join, then runs standard input line by line. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Host host = new Host();
		host.loadJars();
		host.enable();
		host.join();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("> " + line);
			try {
				host.line(line);
			} catch (Exception e) {
				System.out.println("[host] " + e);
			}
		}
	}
}
