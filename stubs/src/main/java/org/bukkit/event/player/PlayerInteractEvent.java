// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent extends PlayerEvent {

	private final Action action;
	private final EquipmentSlot hand;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Action action, EquipmentSlot hand, Block clickedBlock) {
		super(player);
		this.action = action;
		this.hand = hand;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction() {
		return action;
	}

	public EquipmentSlot getHand() {
		return hand;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}
}
