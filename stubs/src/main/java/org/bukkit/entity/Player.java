// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A player's id comes from its name, as on a server in offline mode. The item in its hand is the
 * stack in the first slot of its inventory.
 */
public class Player extends HumanEntity {

	private final String name;
	private boolean sneaking;
	private int foodLevel = 20;
	private int fireTicks;
	private boolean invulnerable;
	private boolean canPickupItems = true;

	public Player(String name) {
		this.name = name;
		uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public ItemStack getItemInHand() {
		ItemStack item = getInventory().getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean getCanPickupItems() {
		return canPickupItems;
	}

	public void setCanPickupItems(boolean canPickupItems) {
		this.canPickupItems = canPickupItems;
	}
}
