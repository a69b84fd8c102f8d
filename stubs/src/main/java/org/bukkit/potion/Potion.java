// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The stand-in's potion stacks carry no potion data.
 */
public class Potion {

	public Potion(PotionType type) {
	}

	public ItemStack toItemStack(int amount) {
		return new ItemStack(Material.POTION, amount);
	}
}
