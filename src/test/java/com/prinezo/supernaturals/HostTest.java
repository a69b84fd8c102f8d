/*
 * Base for the plugin tests: before each one it builds a new server, enables the plugin into a
 * per-test temporary folder, and keeps handles to the world and a fresh Items for expected metas.
 * Helpers wrap command dispatch, event firing and reading the stored data file. This lets tests
 * compare against the same translations and file layout the plugin produces. Because enable runs
 * again for every test, no player, world time or cooldown carries over between tests.
 */
package com.prinezo.supernaturals;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import host.Console;
import host.PluginLoader;

/**
 * Enables the plugin through the stand-in's loader, as the server does, before each test.
 */
abstract class HostTest {

	/**
	 * A new empty directory per test, so config.yml and data.yml are written fresh each time;
	 * StartTest calls enable again on the same folder to read back what was saved.
	 */
	@TempDir
	File plugins;
	Server server;
	Main main;
	World world;
	Items items;
	Console console = new Console();

	@BeforeEach
	void enable() throws Exception {
		server = new Server();
		main = (Main) PluginLoader.enable(server, plugins);
		world = server.getWorld("world");
		items = new Items(main, new TranslateText(main));
	}

	Player join(String name, boolean op) {
		Player player = server.join(name);
		player.setOp(op);
		return player;
	}

	void run(CommandSender sender, String command) {
		server.dispatchCommand(sender, command);
	}

	void setType(Player player, String type) {
		run(console, "supernaturals set " + player.getName() + " " + type);
	}

	String storedType(Player player) {
		// Reads data.yml from disk rather than from memory, so it sees only what the plugin has
		// written; null means no entry exists for the player.
		return YamlConfiguration.loadConfiguration(new File(plugins, "Supernaturals/data.yml"))
				.getString("Players." + player.getUniqueId());
	}

	/**
	 * A config text as the plugin sends it, with the prefix.
	 */
	String text(String key) {
		return new TranslateText(main).translateText(main.getConfig().getString(key), true);
	}

	String title(String key) {
		return new TranslateText(main).translateText(main.getConfig().getString(key), false);
	}

	<T extends Event> T fire(T event) {
		// Returns the same event after every listener has run, so callers can check isCancelled on
		// it.
		server.getPluginManager().callEvent(event);
		return event;
	}

	PlayerMoveEvent move(Player player) {
		return fire(new PlayerMoveEvent(player));
	}

	InventoryClickEvent click(Player player, int rawSlot) {
		return fire(new InventoryClickEvent(player.getOpenInventory(), rawSlot));
	}

	ItemStack hold(Player player, ItemStack item) {
		// Uses hotbar slot 0, which the tests treat as the item in hand; passing null empties it.
		player.getInventory().setItem(0, item);
		return item;
	}

	String lastMessage(Player player) {
		// Throws when the player has had no messages, since the index would be -1.
		return player.getMessages().get(player.getMessages().size() - 1);
	}
}
