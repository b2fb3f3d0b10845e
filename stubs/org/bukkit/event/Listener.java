// Stands in for the CraftBukkit 1.6.2 server's Listener.
package org.bukkit.event;

public interface Listener {
}
