package host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;

/**
 * What the parts' tests share: each test starts in the working folder (target/server) without a
 * plugins/ folder, loads its part from plugin.yml on the class path, and plays the player.
 */
public abstract class PartTest {
	protected static final String FOLDER = "plugins/Modern_Bedwars_Shop/";
	protected Host host;
	protected Player p;
	/** What was printed while the last start ran. */
	protected String console;

	@Before
	public void firstStart() throws Exception {
		if (Files.exists(Paths.get("plugins")))
			try (Stream<Path> all = Files.walk(Paths.get("plugins"))) {
				all.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		start();
	}

	/** A server start; the player joins as an operator. */
	protected void start(String... otherPlugins) throws Exception {
		start(true, otherPlugins);
	}

	/** A server start: other plug-ins (the folders of their plugin.yml) first, then the part. */
	protected void start(boolean op, String... otherPlugins) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			host = new Host();
			for (String other : otherPlugins)
				host.load(other + "/plugin.yml");
			host.load("plugin.yml");
			host.enable();
			p = host.player;
			p.setOp(op);
			host.join();
		} finally {
			System.setOut(out);
		}
		console = seen.toString("UTF-8");
	}

	protected void run(String... lines) throws Exception {
		for (String line : lines)
			host.line(line);
	}

	/** Runs a command line, without the slash, as the server console types it. */
	protected boolean fromConsole(String line) {
		return host.server.dispatchCommand(new CommandSender() {
			public void sendMessage(String message) {
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		}, line);
	}

	/** Clicks a slot of the player's own inventory, whatever is open on top. */
	protected InventoryClickEvent clickOwn(int slot, ClickType type) {
		return host.server.getPluginManager().callEvent(new InventoryClickEvent(p, p.getInventory(), slot, type));
	}

	protected String last() {
		return p.messages.get(p.messages.size() - 1);
	}

	protected Sound lastSound() {
		return p.sounds.get(p.sounds.size() - 1);
	}

	protected static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	protected static void write(String file, String text) throws Exception {
		new File(file).getParentFile().mkdirs();
		Files.write(Paths.get(file), text.getBytes(StandardCharsets.UTF_8));
	}

	protected static String config() throws Exception {
		return read(FOLDER + "config.yml");
	}

	/** How many items of this type and display name (null: none) the inventory holds. */
	protected static int count(Inventory inv, Material type, String name) {
		int n = 0;
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack s = inv.getItem(i);
			if (s != null && s.getType() == type && Objects.equals(name, s.getItemMeta().getDisplayName()))
				n += s.getAmount();
		}
		return n;
	}
}
