// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * A block is air in full sky light until the host sets it otherwise.
 */
public class Block {

	private Material type = Material.AIR;
	private byte lightFromSky = 15;

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public byte getLightFromSky() {
		return lightFromSky;
	}

	/**
	 * Host part: the sky light that reaches this block.
	 */
	public void setLightFromSky(byte lightFromSky) {
		this.lightFromSky = lightFromSky;
	}
}
