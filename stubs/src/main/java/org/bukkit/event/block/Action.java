// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR,
	RIGHT_CLICK_BLOCK;
}
