/*
 * Keeps each player's potion effects in line with their supernatural type on every move event,
 * using effect sets built from config for vampires, werewolves in wolf form and in human form, and
 * witches. If the player lacks any effect type from the wanted set, all active effects are cleared
 * and the set is applied again. A player who is not supernatural loses all effects once one full
 * set of any kind is found on them. The type comes from fileManager.types and wolf form from
 * werewolf.inWolfForm. The same handler cancels movement for players listed in witch.paralyzed.
 */
package com.prinezo.supernaturals;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EffectsManager implements Listener {

	private Main main;
	private Vampire vampire;
	private Werewolf werewolf;
	private Witch witch;
	private FileManager fileManager;
	private TranslateText translateText;

	EffectsManager(Main main, Vampire vampire, Werewolf werewolf, Witch witch, FileManager fileManager,
			TranslateText translateText) {
		this.vampire = vampire;
		this.werewolf = werewolf;
		this.witch = witch;
		this.main = main;
		this.fileManager = fileManager;
		this.translateText = translateText;
	}

	/**
	 * Runs on every move, so each check rebuilds its effect lists from the config on every call.
	 */
	@EventHandler
	public void onControlEffects(PlayerMoveEvent e) {

		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();

		if (fileManager.isSupernatural(uuid)) {

			if (fileManager.types.get(uuid) != SupernaturalType.DEFAULT) {

				if (fileManager.types.get(uuid) == SupernaturalType.VAMPIRE) {

					// Only effect types are compared, so a matching type at another level still
					// counts as present. When a type is missing, removePotionEffects wipes every
					// effect, including effects from other sources, before the set is re-added.
					if (!hasGivenEffects(getVampireEffects(), p)) {

						removePotionEffects(p);
						addGivenEffects(getVampireEffects(), p);

					}

				} else if (fileManager.types.get(uuid) == SupernaturalType.WEREWOLF) {

					if (werewolf.inWolfForm.containsKey(uuid)) {

						if (!hasGivenEffects(getWolfEffects(), p)) {

							removePotionEffects(p);
							addGivenEffects(getWolfEffects(), p);

						}

						if (!p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {

							p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 255));

						}

					} else {

						// Leaving wolf form: if the full wolf set is still active, everything is
						// cleared and the human-form set is applied instead.
						if (hasGivenEffects(getWolfEffects(), p)) {

							removePotionEffects(p);
							addGivenEffects(getHumanEffects(), p);

						} else {

							if (!hasGivenEffects(getHumanEffects(), p)) {

								removePotionEffects(p);
								addGivenEffects(getHumanEffects(), p);

							}

						}

					}

				} else if (fileManager.types.get(uuid) == SupernaturalType.WITCH) {

					if (!hasGivenEffects(getWitchEffects(), p)) {

						removePotionEffects(p);
						addGivenEffects(getWitchEffects(), p);

					}

				}

			}

		} else {

			// The sets are tried in the order human, vampire, wolf, witch. Example: if a section
			// is empty its list is empty, so hasGivenEffects returns true whenever the player has
			// any effect, and all their effects are removed.
			if (hasGivenEffects(getHumanEffects(), p)) {

				removePotionEffects(p);

			} else if (hasGivenEffects(getVampireEffects(), p)) {

				removePotionEffects(p);

			} else if (hasGivenEffects(getWolfEffects(), p)) {

				removePotionEffects(p);

			} else if (hasGivenEffects(getWitchEffects(), p)) {

				removePotionEffects(p);

			}

		}

		// Applies to every player whatever their type. Each cancelled move resends the message, so
		// a paralyzed player gets it on every attempt to move.
		if (witch.paralyzed.contains(p.getUniqueId())) {

			p.sendMessage(translateText.translateText(
					main.getConfig().getString("WitchSettings.WitchSpells.Paralysis.attemptOnParalysis"),
					main.getConfig().getBoolean("PluginPrefix.enabled")));

			e.setCancelled(true);

		}

	}

	/**
	 * Keys that are not known PotionEffectType names are skipped. Each effect lasts 1000000 ticks,
	 * and the configured Level becomes the amplifier minus one: Level 2 gives amplifier 1 (effect
	 * II), and a missing Level reads as 0, giving -1.
	 */
	public ArrayList<PotionEffect> getVampireEffects() {

		ArrayList<PotionEffect> temp = new ArrayList<>();

		for (String str : main.getConfig().getConfigurationSection("VampireSettings.PotionEffects")
				.getKeys(false)) {
			if (PotionEffectType.getByName(str) == null) {
				continue;
			}

			temp.add(new PotionEffect(PotionEffectType.getByName(str), 1000000,
					main.getConfig().getInt("VampireSettings.PotionEffects." + str + ".Level") - 1));
		}

		return temp;

	}

	/**
	 * Built the same way from WerewolfSettings.WolfFormEffects.
	 */
	public ArrayList<PotionEffect> getWolfEffects() {

		ArrayList<PotionEffect> temp = new ArrayList<>();

		for (String str : main.getConfig().getConfigurationSection("WerewolfSettings.WolfFormEffects")
				.getKeys(false)) {
			if (PotionEffectType.getByName(str) == null) {
				continue;
			}

			temp.add(new PotionEffect(PotionEffectType.getByName(str), 1000000,
					main.getConfig().getInt("WerewolfSettings.WolfFormEffects." + str + ".Level") - 1));
		}

		return temp;

	}

	/**
	 * Built from WerewolfSettings.HumanFormEffects and applied to werewolves outside wolf form.
	 */
	public ArrayList<PotionEffect> getHumanEffects() {

		ArrayList<PotionEffect> temp = new ArrayList<>();

		for (String str : main.getConfig().getConfigurationSection("WerewolfSettings.HumanFormEffects")
				.getKeys(false)) {
			if (PotionEffectType.getByName(str) == null) {
				continue;
			}

			temp.add(new PotionEffect(PotionEffectType.getByName(str), 1000000,
					main.getConfig().getInt("WerewolfSettings.HumanFormEffects." + str + ".Level") - 1));
		}

		return temp;

	}

	public ArrayList<PotionEffect> getWitchEffects() {

		ArrayList<PotionEffect> temp = new ArrayList<>();

		for (String str : main.getConfig().getConfigurationSection("WitchSettings.Effects").getKeys(false)) {
			if (PotionEffectType.getByName(str) == null) {
				continue;
			}

			temp.add(new PotionEffect(PotionEffectType.getByName(str), 1000000,
					main.getConfig().getInt("WitchSettings.Effects." + str + ".Level") - 1));

		}

		return temp;

	}

	/**
	 * True when each effect type in the list is active on the player, whatever its level or
	 * remaining time. No active effects gives false even for an empty list, while an empty list
	 * gives true once any effect is active.
	 */
	public Boolean hasGivenEffects(ArrayList<PotionEffect> effects, Player p) {

		if (p.getActivePotionEffects().size() == 0)
			return false;

		ArrayList<PotionEffectType> activeTypes = new ArrayList<>();

		for (PotionEffect effect : p.getActivePotionEffects()) {

			activeTypes.add(effect.getType());

		}

		ArrayList<PotionEffectType> comparisonTypes = new ArrayList<>();

		for (PotionEffect effect : effects) {

			comparisonTypes.add(effect.getType());

		}

		for (PotionEffectType pe : comparisonTypes) {

			if (!activeTypes.contains(pe)) {

				return false;

			}

		}

		return true;

	}

	public void addGivenEffects(ArrayList<PotionEffect> effects, Player p) {

		for (PotionEffect pe : effects) {

			p.addPotionEffect(pe);

		}

	}

	/**
	 * Removes every active effect by type, no matter which set or other source added it.
	 */
	public void removePotionEffects(final Player player) {

		for (final PotionEffect effect : player.getActivePotionEffects()) {
			player.removePotionEffect(effect.getType());
		}

	}

}
