// Stands in for the CraftBukkit 1.6.2 server's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null && (meta.getDisplayName() != null || meta.getLore() != null);
	}

	/**
	 * A copy: changes reach the item only through setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}
}
