// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit;

/**
 * The materials that the plugin, its config.yml and its tests name.
 */
public enum Material {
	AIR,
	BARRIER,
	BLACK_STAINED_GLASS_PANE,
	BLAZE_POWDER,
	BONE,
	BOOK,
	BREAD,
	CHEST,
	COBWEB,
	COMPASS,
	DIAMOND,
	EMERALD,
	ENCHANTED_BOOK,
	GLASS_BOTTLE,
	GOLD_NUGGET,
	GOLDEN_APPLE,
	IRON_NUGGET,
	LAPIS_LAZULI,
	LAPIS_ORE,
	PAPER,
	PLAYER_HEAD,
	POTION,
	REDSTONE;
}
