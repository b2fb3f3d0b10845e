// Stands in for the CraftBukkit 1.6.2 server's Material: the kinds of item the plugin uses.
package org.bukkit;

public enum Material {
	AIR, SADDLE
}
