// Stands in for the CraftBukkit 1.6.2 server's HorseInventory: slot 0 is the saddle.
package org.bukkit.inventory;

public class HorseInventory extends Inventory {
	public HorseInventory() {
		super(2);
	}

	public void setSaddle(ItemStack saddle) {
		setItem(0, saddle);
	}
}
