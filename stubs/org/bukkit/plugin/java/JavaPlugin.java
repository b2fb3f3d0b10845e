// Stands in for the CraftBukkit 1.6.2 server's JavaPlugin: the base of a plugin's main class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private Server server;

	/**
	 * Called by the server once, right after it creates the plugin.
	 */
	public final void initialize(Server server) {
		this.server = server;
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
