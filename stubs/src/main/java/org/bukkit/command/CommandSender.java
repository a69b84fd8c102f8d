// Stand-in for the server API, not a server: it holds only what the plugin calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
