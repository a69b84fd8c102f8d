// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Its inventory, the view it has open, and the messages it was sent. An operator holds every
 * permission, as plugin.yml's "default: op" gives.
 */
public class HumanEntity extends LivingEntity implements CommandSender {

	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	private InventoryView openInventory;
	private boolean op;

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		openInventory = new InventoryView(this, inventory);
		return openInventory;
	}

	public InventoryView getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Host part: the messages sent so far, in order.
	 */
	public List<String> getMessages() {
		return messages;
	}
}
