/*
 * Handles the plugin's command by branching on argument count and then on the first argument. No
 * arguments shows an info line to players. One argument opens the item menu or the witch menu, or
 * prints the help text. Three arguments in the form "set <player> <type>" assign a supernatural
 * type to an online player. Replies are taken from the plugin config and passed through
 * translateText, and the prefix flag is reread each time. Types are read from fileManager.types
 * and changed through fileManager.setSupernaturalType, and every path returns false.
 */
package com.prinezo.supernaturals;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	private Main main;
	private FileManager fileManager;
	private TranslateText translateText;
	private ItemMenu itemMenu;
	private Witch witch;
	private Werewolf werewolf;

	Commands(Main main, FileManager fileManager, TranslateText translateText, ItemMenu itemMenu, Witch witch,
			Werewolf werewolf) {
		this.main = main;
		this.fileManager = fileManager;
		this.translateText = translateText;
		this.itemMenu = itemMenu;
		this.witch = witch;
		this.werewolf = werewolf;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// With no arguments, players get a fixed info line and any other sender, such as the
		// console, gets the unknownCommand message.
		if (args.length == 0) {
			if (sender instanceof Player) {
				sender.sendMessage(main.getPrefix() + ChatColor.RED
						+ "'Supernaturals', Version: 1.0 | By @pluginDev @www.spigotmc.org");
				return false;
			} else {
				sender.sendMessage(translateText.translateText(main.getConfig().getString("unknownCommand"),
						main.getConfig().getBoolean("PluginPrefix.enabled")));
				return false;
			}
		}

		// A name that is not matched here falls through to unknownCommand, and so does a matched
		// name sent by a non-player, except when the menu permission check fails.
		if (args.length == 1) {
			if (args[0].equals("menu")) {

				// The permission is checked before the sender type, so a console without the
				// permission gets noPermissions rather than unknownCommand.
				if (!sender.hasPermission("supernaturals.menu")) {
					sender.sendMessage(translateText.translateText(main.getConfig().getString("noPermissions"),
							main.getConfig().getBoolean("PluginPrefix.enabled")));
					return false;
				}

				if (sender instanceof Player) {
					itemMenu.openMenu((Player) sender);
					return false;
				}

			} else if (args[0].equals("witchmenu")) {

				if (sender instanceof Player) {
					Player p = (Player) sender;
					// isSupernatural is false both for players missing from the map and for
					// players set to DEFAULT, so both get the same notAWitch reply as any other
					// non-witch type.
					if (fileManager.isSupernatural(p.getUniqueId())) {

						if (fileManager.types.get(p.getUniqueId()) == SupernaturalType.WITCH) {
							witch.openMenu(p);
							return false;
						} else {
							sender.sendMessage(translateText.translateText(
									main.getConfig().getString("WitchSettings.notAWitch"),
									main.getConfig().getBoolean("PluginPrefix.enabled")));
							return false;
						}

					} else {
						sender.sendMessage(translateText.translateText(
								main.getConfig().getString("WitchSettings.notAWitch"),
								main.getConfig().getBoolean("PluginPrefix.enabled")));
						return false;
					}
				}

			} else if (args[0].equals("help")) {

				if (sender instanceof Player) {

					Player p = (Player) sender;

					// Each help line is sent without the prefix, because false is passed whatever
					// PluginPrefix.enabled says.
					for (String str : main.getConfig().getStringList("helpMessage")) {
						p.sendMessage(translateText.translateText(str, false));
					}

					return false;

				}

			}

			sender.sendMessage(translateText.translateText(main.getConfig().getString("unknownCommand"),
					main.getConfig().getBoolean("PluginPrefix.enabled")));
			return false;

		}

		// With three arguments only "set" is handled; an unknown subcommand, an offline or
		// misspelled player name, or an unknown type all end in unknownCommand.
		if (args.length == 3) {

			if (args[0].equals("set")) {

				if (!sender.hasPermission("supernaturals.settype")) {

					sender.sendMessage(translateText.translateText(main.getConfig().getString("noPermissions"),
							main.getConfig().getBoolean("PluginPrefix.enabled")));
					return false;

				} else {

					// getPlayerExact matches only an online player with exactly that name. The
					// type is upper-cased, so "witch" and "Witch" both pass, and checking the four
					// names first keeps valueOf below from throwing on other input.
					if (Bukkit.getPlayerExact(args[1]) != null
							&& (args[2].toUpperCase().equals(SupernaturalType.VAMPIRE.toString())
									|| args[2].toUpperCase().equals(SupernaturalType.WEREWOLF.toString())
									|| args[2].toUpperCase().equals(SupernaturalType.WITCH.toString())
									|| args[2].toUpperCase().equals(SupernaturalType.DEFAULT.toString()))) {

						SupernaturalType type = SupernaturalType.valueOf(args[2].toUpperCase());

						// While the player is still a werewolf, any wolf-form entry is cleared
						// before the type changes: the stored value's remove() is called and then
						// the map key is dropped, so no wolf form stays behind under the new type.
						if (fileManager.types.get(Bukkit.getPlayerExact(args[1]).getUniqueId()) == SupernaturalType.WEREWOLF) {
							if (werewolf.inWolfForm.containsKey(Bukkit.getPlayerExact(args[1]).getUniqueId())) {
								werewolf.inWolfForm.get(Bukkit.getPlayerExact(args[1]).getUniqueId()).remove();
								werewolf.inWolfForm.remove(Bukkit.getPlayerExact(args[1]).getUniqueId());
							}
						}

						// This also writes data.yml at once and turns item pickup back on for the
						// player.
						fileManager.setSupernaturalType(type, Bukkit.getPlayerExact(args[1]).getUniqueId());

						// Invulnerability and burning are reset on every successful set, including
						// a set to DEFAULT.
						Bukkit.getPlayerExact(args[1]).setInvulnerable(false);
						Bukkit.getPlayerExact(args[1]).setFireTicks(0);

						sender.sendMessage(main.getPrefix() + ChatColor.RED + "Type has been set!");
						return false;
					}
				}

			}

			sender.sendMessage(translateText.translateText(main.getConfig().getString("unknownCommand"),
					main.getConfig().getBoolean("PluginPrefix.enabled")));
			return false;

		}

		// Two arguments, or more than three, reach this point; players get unknownCommand and
		// other senders get no reply.
		if (sender instanceof Player) {
			sender.sendMessage(translateText.translateText(main.getConfig().getString("unknownCommand"),
					main.getConfig().getBoolean("PluginPrefix.enabled")));
		}

		return false;

	}

}
