/*
 * Stores each player's supernatural type in data.yml under a Players section keyed by UUID string,
 * and mirrors it in the types map that other classes read directly. The constructor creates and
 * loads the file, makes sure the section exists, then fills the map, so the map matches the file
 * from startup. setSupernaturalType updates the file and the map together and saves at once.
 */
package com.prinezo.supernaturals;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	private Main main;
	private File dataFile;
	private YamlConfiguration dataConfig;

	/**
	 * The order of steps matters: addTypesToHashmap reads the Players section, which
	 * createInitialSections makes sure exists.
	 */
	FileManager(Main main) {

		this.main = main;

		// Create the data file if missing, then load it
		dataFile = new File(main.getDataFolder(), "data.yml");
		// A creation failure is only printed, and loading still goes ahead.
		if (!dataFile.exists()) {
			try {
				dataFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		dataConfig = YamlConfiguration.loadConfiguration(dataFile);

		createInitialSections();
		addTypesToHashmap();

	}

	public void saveConfig() {

		try {
			dataConfig.save(dataFile);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void createInitialSections() {

		if (!dataConfig.isConfigurationSection("Players")) {

			dataConfig.createSection("Players");
			saveConfig();

		}

	}

	/**
	 * In-memory copy of the Players section, read directly by other classes, so any type change
	 * must update it together with the file.
	 */
	HashMap<UUID, SupernaturalType> types = new HashMap<>();

	public void setSupernaturalType(SupernaturalType supernaturalType, UUID uuid) {

		// Item pickup is turned back on at every type change.
		Bukkit.getPlayer(uuid).setCanPickupItems(true);

		dataConfig.getConfigurationSection("Players").set(uuid.toString(), supernaturalType.toString());
		saveConfig();

		if (types.containsKey(uuid)) {

			types.replace(uuid, supernaturalType);

		} else {

			types.put(uuid, supernaturalType);

		}

	}

	/**
	 * True only for a player who is in the map with a type other than DEFAULT.
	 */
	public Boolean isSupernatural(UUID uuid) {

		if (types.containsKey(uuid)) {

			if (types.get(uuid) != SupernaturalType.DEFAULT) {

				return true;

			}

			return false;

		} else {

			return false;

		}

	}

	/**
	 * Reads the file rather than the map, and returns null when the UUID has no entry.
	 */
	public SupernaturalType getSupernaturalType(UUID uuid) {

		for (String str : dataConfig.getConfigurationSection("Players").getKeys(false)) {

			if (str.equals(uuid.toString())) {

				return SupernaturalType.valueOf(dataConfig.getConfigurationSection("Players").getString(str));

			}

		}

		return null;

	}

	public void addTypesToHashmap() {

		for (String str : dataConfig.getConfigurationSection("Players").getKeys(false)) {

			// Each stored value must be an exact SupernaturalType name, or valueOf throws and
			// construction fails.
			types.put(UUID.fromString(str),
					SupernaturalType.valueOf(dataConfig.getConfigurationSection("Players").getString(str)));

		}

	}

	/**
	 * Only clears the in-memory entry: it reaches data.yml on the next saveConfig, and the types
	 * map is left unchanged.
	 */
	public void setDefault(UUID uuid) {

		dataConfig.getConfigurationSection("Players").set(uuid.toString(), null);

	}

}
