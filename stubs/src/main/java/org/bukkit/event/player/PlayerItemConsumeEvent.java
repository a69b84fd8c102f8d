// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The item is a copy of the one consumed, as on the server.
 */
public class PlayerItemConsumeEvent extends PlayerEvent {

	private final ItemStack item;

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		super(player);
		this.item = item.clone();
	}

	public ItemStack getItem() {
		return item;
	}
}
