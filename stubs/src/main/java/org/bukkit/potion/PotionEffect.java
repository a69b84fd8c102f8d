// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.potion;

/**
 * Only the type is read back; the stand-in keeps no duration or amplifier.
 */
public class PotionEffect {

	private final PotionEffectType type;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
	}

	public PotionEffectType getType() {
		return type;
	}
}
