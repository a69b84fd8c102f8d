// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * One world named "world", the players who joined, the bound commands and the added recipes.
 */
public class Server {

	private final Map<String, World> worlds = new HashMap<>();
	private final Map<UUID, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private String version = "stand-in (MC: 1.16.5)";

	public Server() {
		worlds.put("world", new World("world"));
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Host part: the version the server reports.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	/**
	 * The player of that name, or else the first whose name starts with it, in any case.
	 */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) {
			return exact;
		}
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Runs a command line without its slash; false when no command of that name is bound, true
	 * otherwise, whatever the executor returns, as on the server.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	/**
	 * Host part: binds a command named in plugin.yml.
	 */
	public void addCommand(Command command) {
		commands.put(command.getName(), command);
	}

	/**
	 * Host part: a player joins, in offline mode, at 0, 64, 0 in "world".
	 */
	public Player join(String name) {
		Player player = new Player(name);
		player.teleport(new Location(getWorld("world"), 0, 64, 0));
		players.put(player.getUniqueId(), player);
		return player;
	}

	/**
	 * Host part: a player leaves.
	 */
	public void quit(Player player) {
		players.remove(player.getUniqueId());
	}

	/**
	 * Host part: the recipes added so far.
	 */
	public List<ShapedRecipe> getRecipes() {
		return recipes;
	}
}
