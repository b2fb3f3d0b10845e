// A console standing in for the CraftBukkit 1.6.2 server: loads the plugin from plugin.yml, then
// reads lines from standard input as one player (not an op) until "stop" or the end of input,
// and prints every message the player is sent, without its colour codes.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_6_R2.GenericAttributes;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftHorse;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Main {
	private static final String WORDS = "Words: /<command> [args], spawn horse, spawn <other>, click <n>, leftclick, ride <n>, dismount, hold <slot>, fill, inv, show <n>, op, deop, stop";

	/**
	 * The arguments are ignored, unlike CraftBukkit's Main, which parses them as server options.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.loadPlugin();
		Player player = new Player("Player");
		List<Entity> entities = new ArrayList<Entity>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		int seen = 0;
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			line = line.trim();
			String[] words = line.split(" ");
			try {
				if (line.startsWith("/")) {
					server.dispatchCommand(player, line.substring(1));
				} else if (words[0].equals("spawn")) {
					entities.add(words[1].equals("horse") ? new CraftHorse() : new Entity() {});
					System.out.println("Spawned entity " + entities.size() + (words[1].equals("horse") ? " (a horse)." : " (not a horse)."));
				} else if (words[0].equals("click")) {
					server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, entities.get(Integer.parseInt(words[1]) - 1)));
				} else if (words[0].equals("leftclick")) {
					server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
				} else if (words[0].equals("ride")) {
					Vehicle horse = (Vehicle) entities.get(Integer.parseInt(words[1]) - 1);
					VehicleEnterEvent event = new VehicleEnterEvent(horse, player);
					server.getPluginManager().callEvent(event);
					if (event.isCancelled()) {
						System.out.println("Mounting was cancelled.");
					} else {
						player.setVehicle(horse);
						System.out.println("Riding entity " + words[1] + ".");
					}
				} else if (words[0].equals("dismount")) {
					player.setVehicle(null);
					System.out.println("Dismounted.");
				} else if (words[0].equals("hold")) {
					player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
					System.out.println("Holding slot " + words[1] + ".");
				} else if (words[0].equals("fill")) {
					while (player.getInventory().firstEmpty() != -1) {
						player.getInventory().addItem(new ItemStack(Material.SADDLE));
					}
					System.out.println("Inventory filled with saddles.");
				} else if (words[0].equals("inv")) {
					int slot = 0;
					for (ItemStack item : player.getInventory()) {
						if (item != null) {
							ItemMeta meta = item.getItemMeta();
							System.out.println("Slot " + slot + ": " + item.getType() + ", name " + strip(meta.getDisplayName()) + ", lore " + strip(String.valueOf(meta.getLore())));
						}
						slot++;
					}
				} else if (words[0].equals("show")) {
					CraftHorse h = (CraftHorse) entities.get(Integer.parseInt(words[1]) - 1);
					ItemStack saddle = h.getInventory().getItem(0);
					System.out.println("Horse " + words[1] + ": jump " + h.getJumpStrength() + ", speed " + h.getHandle().getAttributeInstance(GenericAttributes.d).getValue()
							+ ", max health " + h.getHandle().getAttributeInstance(GenericAttributes.a).getValue() + ", health " + h.getHealth());
					System.out.println("  color " + h.getColor() + ", type " + h.getVariant() + ", style " + h.getStyle() + ", name " + h.getCustomName() + (h.isCustomNameVisible() ? " (shown)" : " (hidden)"));
					System.out.println("  " + (h.isAdult() ? "adult" : "baby") + ", tamed " + h.isTamed() + ", owner " + (h.getOwner() == null ? "none" : h.getOwner().getName())
							+ ", chest " + h.isCarryingChest() + ", saddle slot " + (saddle == null ? "empty" : saddle.getType()));
				} else if (words[0].equals("op") || words[0].equals("deop")) {
					player.setOp(words[0].equals("op"));
					System.out.println("Player is " + (words[0].equals("op") ? "now" : "no longer") + " an op.");
				} else {
					System.out.println(WORDS);
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
			for (; seen < player.getMessages().size(); seen++) {
				System.out.println("[to Player] " + strip(player.getMessages().get(seen)));
			}
		}
		server.disablePlugin();
	}

	private static String strip(String text) {
		return text == null ? null : text.replaceAll("\u00A7.", "");
	}
}
