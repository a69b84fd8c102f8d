/*
 * Plugin entry point: on enable it builds each manager once, passes the shared instances into the
 * command executor and event listeners, and registers crafting recipes; on disable it saves
 * through the FileManager. Config defaults are copied and saved first so that every manager
 * constructed afterwards reads a complete config.
 */
package com.prinezo.supernaturals;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private Werewolf werewolf;
	private Vampire vampire;
	private Witch witch;
	private Items items;
	private RecipeManager recipeManager;
	private TranslateText translateText;
	private ItemMenu itemMenu;
	private FileManager fileManager;
	
	public void onEnable(){
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		// Created before the other managers because Vampire, Werewolf, Witch, Commands and
		// EffectsManager all take this same instance and share its per-player type data.
		this.fileManager = new FileManager(this);
		this.translateText = new TranslateText(this);
		this.items = new Items(this, translateText);
		this.vampire = new Vampire(this, fileManager, items, translateText);
		this.werewolf = new Werewolf(this, fileManager, items, translateText);
		this.recipeManager = new RecipeManager(this, items);
		this.itemMenu = new ItemMenu(this, items, translateText);
		this.witch = new Witch(this, fileManager, items, translateText);
		getCommand("supernaturals").setExecutor(new Commands(this, fileManager, translateText, itemMenu, witch, werewolf));
		Bukkit.getPluginManager().registerEvents(vampire, this);
		Bukkit.getPluginManager().registerEvents(werewolf, this);
		Bukkit.getPluginManager().registerEvents(witch, this);
		Bukkit.getPluginManager().registerEvents(itemMenu, this);
		Bukkit.getPluginManager().registerEvents(new EffectsManager(this, vampire, werewolf, witch, fileManager, translateText), this);
		// Runs last, after Items exists, since each recipe result comes from an Items getter.
		recipeManager.addRecipes(this);
	}
	
	public void onDisable(){
		// Persists player data held by the FileManager so it survives a restart.
		fileManager.saveConfig();
	}
	
	public String getPrefix() {
		// A disabled prefix yields an empty string, so callers can always prepend the result
		// without checking.
		if (getConfig().getBoolean("PluginPrefix.enabled") == false) {
			return "";
		}
		String rawprefix = getConfig().getString("PluginPrefix.prefix");
		// The trailing space separates the coloured prefix from the message text that follows it.
		return ChatColor.translateAlternateColorCodes('&', rawprefix) + " ";
	}
	
	public void broadcastDebug(String message) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.sendMessage(message);
		}
	}
}
