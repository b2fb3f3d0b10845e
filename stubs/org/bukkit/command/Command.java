// Stands in for the CraftBukkit 1.6.2 server's Command: a command registered from plugin.yml.
package org.bukkit.command;

public class Command {
	private final String usage;

	public Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
