// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.event;

/**
 * Any event; a cancelled one still reaches every handler, as on the server.
 */
public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
