// Stands in for the CraftBukkit 1.6.2 server's Vehicle: an entity that can be ridden.
package org.bukkit.entity;

public interface Vehicle extends Entity {
}
