// Stands in for the CraftBukkit 1.6.2 server's Inventory: a row of slots, null where empty.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Material;

public class Inventory implements Iterable<ItemStack> {
	private final ItemStack[] slots;

	public Inventory(int size) {
		slots = new ItemStack[size];
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	/**
	 * Air empties the slot, as the server does.
	 */
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = firstEmpty();
			if (slot != -1) {
				setItem(slot, item);
			}
		}
	}

	public Iterator<ItemStack> iterator() {
		return Arrays.asList(slots).iterator();
	}
}
