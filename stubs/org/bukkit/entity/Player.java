// Stands in for the CraftBukkit 1.6.2 server's Player: keeps the messages it is sent in order,
// its op status (which grants every permission), its inventory and the vehicle it rides.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, Entity {
	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;
	private Vehicle vehicle;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void setOp(boolean value) {
		op = value;
	}

	/**
	 * A permission no plugin declares defaults to ops only.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public boolean isInsideVehicle() {
		return vehicle != null;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}
}
