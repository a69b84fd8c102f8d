// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * An inventory open for a player, above the player's own: raw slots past the top one's size lead
 * into the player's inventory.
 */
public class InventoryView {

	private final HumanEntity player;
	private final Inventory top;

	public InventoryView(HumanEntity player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public String getTitle() {
		return top.getTitle();
	}

	public ItemStack getItem(int rawSlot) {
		return rawSlot < top.getSize() ? top.getItem(rawSlot) : player.getInventory().getItem(rawSlot - top.getSize());
	}
}
