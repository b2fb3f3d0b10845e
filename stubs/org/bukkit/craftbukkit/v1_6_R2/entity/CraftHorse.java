// Stands in for the CraftBukkit 1.6.2 server's CraftHorse: a horse's state, with its max health
// kept in the handle's attribute.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import net.minecraft.server.v1_6_R2.EntityHorse;
import net.minecraft.server.v1_6_R2.GenericAttributes;

import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.inventory.HorseInventory;

public class CraftHorse implements Horse {
	private final EntityHorse handle = new EntityHorse();
	private final HorseInventory inventory = new HorseInventory();
	private double jumpStrength = 0.7D;
	private double health = 20.0D;
	private Color color = Color.BROWN;
	private Variant variant = Variant.HORSE;
	private Style style = Style.NONE;
	private String customName;
	private boolean customNameVisible;
	private boolean adult = true;
	private boolean tamed;
	private Player owner;
	private boolean carryingChest;

	public EntityHorse getHandle() {
		return handle;
	}

	public double getJumpStrength() {
		return jumpStrength;
	}

	public void setJumpStrength(double strength) {
		jumpStrength = strength;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Variant getVariant() {
		return variant;
	}

	public void setVariant(Variant variant) {
		this.variant = variant;
	}

	public Style getStyle() {
		return style;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	public boolean isAdult() {
		return adult;
	}

	public void setBaby() {
		adult = false;
	}

	public void setAdult() {
		adult = true;
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tame) {
		tamed = tame;
	}

	public Player getOwner() {
		return owner;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}

	public boolean isCarryingChest() {
		return carryingChest;
	}

	public void setCarryingChest(boolean chest) {
		carryingChest = chest;
	}

	public HorseInventory getInventory() {
		return inventory;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Rejects a value above the max-health attribute, as the server does.
	 */
	public void setHealth(double health) {
		// Only values above the max are rejected here; CraftBukkit also throws for negative
		// health.
		if (health > getMaxHealth()) {
			throw new IllegalArgumentException("Health must not be above " + getMaxHealth());
		}
		this.health = health;
	}

	public double getMaxHealth() {
		return handle.getAttributeInstance(GenericAttributes.a).getValue();
	}
}
