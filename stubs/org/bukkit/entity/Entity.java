// Stands in for the CraftBukkit 1.6.2 server's Entity: anything in the world.
package org.bukkit.entity;

public interface Entity {
}
