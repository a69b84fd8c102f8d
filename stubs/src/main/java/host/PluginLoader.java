// Host part of the server stand-in: loads and enables a plugin as a server would. Not a server.
package host;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class PluginLoader {

	private PluginLoader() {
	}

	/**
	 * Reads plugin.yml from the classpath, creates its main class with the data folder
	 * pluginsFolder/NAME, binds the commands it names, and calls onEnable.
	 */
	public static JavaPlugin enable(Server server, File pluginsFolder) throws Exception {
		Bukkit.setServer(server);
		YamlConfiguration description;
		try (InputStream in = PluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.init(new File(pluginsFolder, description.getString("name")));
		for (String name : description.getConfigurationSection("commands").getKeys(false)) {
			server.addCommand(new Command(name));
		}
		plugin.onEnable();
		return plugin;
	}
}
