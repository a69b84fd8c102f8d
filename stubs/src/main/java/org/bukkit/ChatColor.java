// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit;

/**
 * Colour codes, handed on to bungeecord-chat's ChatColor.
 */
public enum ChatColor {
	RED(net.md_5.bungee.api.ChatColor.RED),
	GREEN(net.md_5.bungee.api.ChatColor.GREEN);

	private final net.md_5.bungee.api.ChatColor color;

	ChatColor(net.md_5.bungee.api.ChatColor color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return color.toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
