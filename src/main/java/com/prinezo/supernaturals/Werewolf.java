package com.prinezo.supernaturals;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Listener for werewolf mechanics: turning via the wolf stone and the wolf form taken at night.
 */
public class Werewolf implements Listener {
	
	private FileManager fileManager;
	private Main main;
	private Items items;
	private TranslateText translateText;
	
	Werewolf(Main main, FileManager fileManager, Items items, TranslateText translateText){
		this.fileManager = fileManager;
		this.main = main;
		this.items = items;
		this.translateText = translateText;
	}
	
	/**
	 * Maps a werewolf in wolf form to the wolf that stands for it. While in wolf form the player
	 * cannot pick up items and is invulnerable.
	 */
	HashMap<UUID, Wolf> inWolfForm = new HashMap<UUID, Wolf>();
	
	@EventHandler
	public void useWolfStone(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Interact events fire once per hand, so only the main hand counts.
		if ((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getHand() == EquipmentSlot.HAND) {
			// The stone is recognised only by its first lore line.
			if (p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().hasLore() && p.getItemInHand().getItemMeta().getLore().get(0).equals(items.getWolfStoneMeta().getLore().get(0))) {
				// Players with no stored type, or DEFAULT, turn and use up one stone. Any other
				// type is left unchanged.
				if (fileManager.isSupernatural(p.getUniqueId()) == false) {
					fileManager.setSupernaturalType(SupernaturalType.WEREWOLF, p.getUniqueId());
					p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
					p.sendMessage(translateText.translateText(main.getConfig().getString("WerewolfSettings.turnMessage"), main.getConfig().getBoolean("PluginPrefix.enabled")));
				}
			}
		}
	}
	
	@EventHandler
	public void wolfForm(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Wolf wolf = inWolfForm.get(p.getUniqueId());
		if (fileManager.types.get(p.getUniqueId()) == SupernaturalType.WEREWOLF && Vampire.isNight(p)) {
			if (wolf == null) {
				inWolfForm.put(p.getUniqueId(), p.getWorld().spawn(p.getLocation(), Wolf.class));
				p.setCanPickupItems(false);
				p.setInvulnerable(true);
			} else {
				// The wolf follows the player's moves.
				wolf.teleport(p.getLocation());
			}
		} else if (wolf != null) {
			// By day, or once the player is no longer a werewolf, the wolf is gone again.
			wolf.remove();
			inWolfForm.remove(p.getUniqueId());
			p.setCanPickupItems(true);
			p.setInvulnerable(false);
		}
	}
}
