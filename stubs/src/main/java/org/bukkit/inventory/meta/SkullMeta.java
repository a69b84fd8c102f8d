// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.inventory.meta;

/**
 * The meta of a player head: whose head it is.
 */
public class SkullMeta extends ItemMeta {

	private String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}
}
