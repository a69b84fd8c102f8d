// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.potion;

/**
 * The effect types that the plugin and its config.yml name.
 */
public enum PotionEffectType {
	DAMAGE_RESISTANCE,
	INCREASE_DAMAGE,
	INVISIBILITY,
	NIGHT_VISION,
	REGENERATION,
	SPEED;

	/**
	 * The type of that name in any case, or null.
	 */
	public static PotionEffectType getByName(String name) {
		for (PotionEffectType type : values()) {
			if (type.name().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
