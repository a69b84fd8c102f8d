// Host part of the server stand-in: a console that drives the plugin with commands. Not a server.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import net.md_5.bungee.api.ChatColor;

/**
 * Each line of standard input is a command: "NAME: /supernaturals ..." runs as the player NAME,
 * who joins as an operator on first use; any other line runs as the console. What a player or the
 * console is sent, and each inventory that opens for a player, are printed. The end of input
 * disables the plugin. The console itself holds every permission.
 */
public class Console implements CommandSender {

	private final List<String> messages = new ArrayList<>();

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	/**
	 * The messages sent so far, in order.
	 */
	public List<String> getMessages() {
		return messages;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin plugin = PluginLoader.enable(server, new File("plugins"));
		Console console = new Console();
		Map<Player, InventoryView> shown = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		System.out.println("Supernaturals enabled; type commands, end the input to stop.");
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.isBlank()) {
				continue;
			}
			int colon = line.indexOf(": /");
			CommandSender sender = console;
			String command = line.trim().replaceFirst("^/", "");
			if (colon > 0) {
				String name = line.substring(0, colon).trim();
				Player player = server.getPlayerExact(name);
				if (player == null) {
					player = server.join(name);
					player.setOp(true);
				}
				sender = player;
				command = line.substring(colon + 3).trim();
			}
			if (!server.dispatchCommand(sender, command)) {
				System.out.println("Unknown command: " + command);
			}
			print("", console.getMessages());
			for (Player player : server.getOnlinePlayers()) {
				print("[" + player.getName() + "] ", player.getMessages());
				InventoryView view = player.getOpenInventory();
				if (view != null && view != shown.get(player)) {
					List<String> names = new ArrayList<>();
					for (ItemStack item : view.getTopInventory().getContents()) {
						if (item != null) {
							String name = item.hasItemMeta() ? item.getItemMeta().getDisplayName() : null;
							names.add(ChatColor.stripColor(name != null ? name : item.getType().name()));
						}
					}
					System.out.println("[" + player.getName() + "] opens '" + ChatColor.stripColor(view.getTitle()) + "': " + String.join(", ", names));
				}
				shown.put(player, view);
			}
		}
		plugin.onDisable();
		System.out.println("Supernaturals disabled; data.yml written.");
	}

	private static void print(String prefix, List<String> messages) {
		for (String message : messages) {
			System.out.println(prefix + ChatColor.stripColor(message));
		}
		messages.clear();
	}
}
