// Stands in for the CraftBukkit 1.6.2 server's Server: loads the plugin named by plugin.yml on
// the classpath, registers its command and aliases, and dispatches command lines to it.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@SuppressWarnings("unchecked")
	public void loadPlugin() throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(this);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Command command = new Command((String) entry.getValue().get("usage"));
			commands.put(entry.getKey().toLowerCase(), command);
			for (String alias : (List<String>) entry.getValue().get("aliases")) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		plugin.onEnable();
	}

	public void disablePlugin() {
		plugin.onDisable();
	}

	/**
	 * Runs a command line typed without its slash. When the plugin returns false, the sender gets
	 * the command's usage with <command> replaced by the label as typed.
	 */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		Command command = commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"help\" for help.");
		} else if (!plugin.onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", parts[0]));
		}
	}
}
