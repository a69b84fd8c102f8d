// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.inventory;

/**
 * Thirty-six slots; opened by another player, it shows the title "Player", as on the server.
 */
public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36, "Player");
	}
}
