// Stands in for the CraftBukkit 1.6.2 server's CommandSender.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
