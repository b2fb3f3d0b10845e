// Stands in for the CraftBukkit 1.6.2 server's Horse.
package org.bukkit.entity;

import org.bukkit.inventory.HorseInventory;

/**
 * Extends only Vehicle with a Player owner; Bukkit's Horse is also Tameable, whose owner is an
 * AnimalTamer.
 */
public interface Horse extends Vehicle {
	enum Color { BLACK, BROWN, CHESTNUT, CREAMY, DARK_BROWN, GRAY, WHITE }

	enum Variant { HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE }

	enum Style { NONE, WHITE, WHITEFIELD, WHITE_DOTS, BLACK_DOTS }

	double getJumpStrength();

	void setJumpStrength(double strength);

	Color getColor();

	void setColor(Color color);

	Variant getVariant();

	void setVariant(Variant variant);

	Style getStyle();

	void setStyle(Style style);

	String getCustomName();

	void setCustomName(String name);

	boolean isCustomNameVisible();

	void setCustomNameVisible(boolean flag);

	boolean isAdult();

	void setBaby();

	void setAdult();

	boolean isTamed();

	void setTamed(boolean tame);

	Player getOwner();

	void setOwner(Player owner);

	boolean isCarryingChest();

	void setCarryingChest(boolean chest);

	HorseInventory getInventory();

	double getHealth();

	void setHealth(double health);

	double getMaxHealth();
}
