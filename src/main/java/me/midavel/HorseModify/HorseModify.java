/*
 * A Bukkit plugin that lets permitted players edit horses through a named saddle and the
 * /horsemodify (or /hm) command. Running the command with no arguments gives the player the
 * saddle. Right-clicking a horse while holding it stores that horse in a static map keyed by
 * player name. Later subcommands look up that stored horse and change its jump, speed, color,
 * health, tame state or chest. Most successful edits clear the selection, but sethealth keeps it.
 * While a player holds the saddle, the vehicle listener stops them mounting the horse they
 * selected.
 */
package me.midavel.HorseModify;

import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Logger;

import net.minecraft.server.v1_6_R2.EntityHorse;
import net.minecraft.server.v1_6_R2.GenericAttributes;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftHorse;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class HorseModify extends JavaPlugin implements Listener{
	
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Holds at most one selected horse per player name; a player must use remove or finish an edit
	 * before selecting another horse.
	 */
	public static HashMap<String, Entity> horseSelect = new HashMap<String, Entity>();
	
	public void onEnable(){
		// Registers this same object as the listener, so the two @EventHandler methods below
		// receive events.
		this.getServer().getPluginManager().registerEvents(this, this);
		log.info("[HorseModify] Enabled!");
	}
	public void onDisable(){
		log.info("[HorseModify] Disabled!");
	}
	/**
	 * Always returns true, so Bukkit never prints the command's usage text; every error is
	 * reported with a chat message instead.
	 */
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args){
		if (!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		if (commandLabel.equalsIgnoreCase("horsemodify") || commandLabel.equalsIgnoreCase("hm")){
			if (player.hasPermission("horsemodify.modify")){	
				// Two arguments means a subcommand plus its value; an unknown subcommand here
				// falls through silently.
				if (args.length == 2){
					if (args[0].equalsIgnoreCase("setjump")){
						if (args[1] != null){
							if (horseSelect.containsKey(player.getName())){
								Entity ent = horseSelect.get(player.getName());
								if (ent instanceof Horse){
									Horse h = (Horse) ent;
									try{
										double jump = Double.valueOf(args[1]);
										// The typed number is scaled by 0.2, so "/hm setjump 2"
										// sets a jump strength of 0.4. Any exception from parsing
										// or setting is caught and reported as an invalid value.
										jump = jump * 0.2;
										h.setJumpStrength(jump);
										player.sendMessage(ChatColor.GOLD + "Horse " + ChatColor.GREEN + ChatColor.BOLD + "Jump " + ChatColor.GOLD + "Modified!");
										// The selection is cleared only after a successful change;
										// on a bad number the horse stays selected so the player
										// can retry.
										horseSelect.remove(player.getName());
									}catch(Exception e){
										player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Jump Strength" + ChatColor.RED + "!");
									}
								}
							} else {
								player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if (args[0].equalsIgnoreCase("setspeed")){
						if (args[1] != null){
							if (horseSelect.containsKey(player.getName())){
								Entity ent = horseSelect.get(player.getName());
								if (ent instanceof Horse){
									Horse h = (Horse) ent;
									// Takes the server-side handle because this attribute is set
									// on the EntityHorse rather than through the Bukkit Horse API.
									EntityHorse horse = ((CraftHorse)h).getHandle();
									try{
										double speed = Double.valueOf(args[1]);
										// Uses the same 0.2 scale as jump, so "/hm setspeed 1.5"
										// writes 0.3 into attribute instance d.
										speed = speed * 0.2;
										horse.getAttributeInstance(GenericAttributes.d).setValue(speed);
										player.sendMessage(ChatColor.GOLD + "Horse " + ChatColor.GREEN + ChatColor.BOLD + "Speed " + ChatColor.GOLD + "Modified!");
										horseSelect.remove(player.getName());
									}catch(Exception e){
										player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Speed" + ChatColor.RED + "!");
									}
								}
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if (args[0].equalsIgnoreCase("setcolor")){
						// The try wraps the whole lookup, so the color list below is shown for any
						// exception, mainly an unknown color name.
						try{
							if (horseSelect.containsKey(player.getName())){
								Entity ent = horseSelect.get(player.getName());
								if (ent instanceof Horse){
									Horse h = (Horse) ent;
									// Upper-casing the input lets "dark_brown" match the enum
									// constant DARK_BROWN; names not in Horse.Color throw
									// IllegalArgumentException.
									Horse.Color e = Horse.Color.valueOf(args[1].toUpperCase());
									h.setColor(e);
									player.sendMessage(ChatColor.GOLD + "Horse " + ChatColor.GREEN + ChatColor.BOLD + "Color " + ChatColor.GOLD + "Modified!");
									horseSelect.remove(player.getName());
								}
							} else {
								player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
							}
						} catch (Exception ei){
							player.sendMessage(ChatColor.RED + "Valid Colors: " + ChatColor.BOLD + ChatColor.GOLD + "Black, Brown, Chestnut, Creamy, Dark_Brown, Gray, White");
						}
					} else if (args[0].equalsIgnoreCase("sethealth")){
						if (args[1] != null){
							try{
								if (horseSelect.containsKey(player.getName())){
									Entity ent = horseSelect.get(player.getName());
									if (ent instanceof Horse){
										Horse h = (Horse) ent;
										double health = Double.valueOf(args[1]);
										// Input is taken in hearts and compared before doubling,
										// so 31.0 passes and 31.5 is rejected.
										if (health > 31.0){
											player.sendMessage(ChatColor.RED + "Too much health! The max health is 30 Hearts.");
										} else {
											EntityHorse horse = ((CraftHorse)h).getHandle();
											// Converts hearts to health points, e.g. 10 becomes
											// 20.0. That value is written to attribute a on the
											// handle and then to the horse's current health.
											health = health * 2.0;
											horse.getAttributeInstance(GenericAttributes.a).setValue(health);
											h.setHealth(health);
											player.sendMessage(ChatColor.GOLD + "Horse Health set!");
										}
									}
								} else {
									player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
								}	
							} catch (Exception exc){
								player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Health " + ChatColor.GOLD + "number!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
						
					}
				} else if (args.length == 1){
					// Only drops the selection; the horse itself is left unchanged.
					if (args[0].equalsIgnoreCase("remove")){
						if (horseSelect.containsKey(player.getName())){
							horseSelect.remove(player.getName());
							player.sendMessage(ChatColor.RED + "Horse removed!");
						} else {
							player.sendMessage(ChatColor.RED + "You do not have a horse selected!");
						}
					} else if (args[0].equalsIgnoreCase("tame")){
						if (horseSelect.containsKey(player.getName())){
							Entity ent = horseSelect.get(player.getName());
							if (ent instanceof Horse){
								Horse h = (Horse) ent;
								if (h.isTamed()){
									player.sendMessage(ChatColor.RED + "This horse is already tamed!");
								} else {
									// Marks the horse tamed and makes the command sender its
									// owner.
									h.setTamed(true);
									h.setOwner(player);
									player.sendMessage(ChatColor.GOLD + "The horse is now tamed!");
									horseSelect.remove(player.getName());
								}
							}
						} else {
							player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
						}
					} else if (args[0].equalsIgnoreCase("setchest")){
						if (horseSelect.containsKey(player.getName())){
							Entity ent = horseSelect.get(player.getName());
							if (ent instanceof Horse){
								Horse h = (Horse) ent;
								// Toggles the chest: a horse carrying one loses it, otherwise it
								// gains one. The selection is cleared either way.
								if (h.isCarryingChest()){
									player.sendMessage(ChatColor.GOLD + "Chest removed!");
									h.setCarryingChest(false);
									horseSelect.remove(player.getName());
								} else {
									h.setCarryingChest(true);
									player.sendMessage(ChatColor.GOLD + "The horse is now carrying a chest!");
									horseSelect.remove(player.getName());
								}
							}
						}
					} else if (args[0].equalsIgnoreCase("setcolor")){
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setcolor [color]");
					} else if (args[0].equalsIgnoreCase("sethealth")){
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm sethealth [int]");
					} else if (args[0].equalsIgnoreCase("setjump")){
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setjump [int]");
					} else if (args[0].equalsIgnoreCase("setspeed")){
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setspeed [color]");
					}
				} else if (args.length == 0){
					if (!hasModifier(player)){
						// firstEmpty returns -1 when every slot is full, so the item is never
						// added to a full inventory.
						if (player.getInventory().firstEmpty() != -1){
						    ItemStack item = new ItemStack(Material.SADDLE);
							ItemMeta im = item.getItemMeta();
							// This display name must match the string compared in both
							// isHorseModifier methods, or the item will not work as the modifier.
							im.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier");
							im.setLore(Arrays.asList(ChatColor.GREEN + "Right-Click to modify horses!"));
							item.setItemMeta(im);
							player.getInventory().addItem(item);
						} else {
							player.sendMessage(ChatColor.RED + "You do not have enough room for the modifier!");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Usage: /hm <setspeed/setjump/setcolor/setHealth/setchest/remove> <int/int/color/int/int>");
					}
				}
			} else {
				player.sendMessage(ChatColor.DARK_RED + "You don't have enough permissions for this command.");
			}
		}
		return true;
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event){
		Player player = event.getPlayer();
		if (event.getRightClicked() instanceof Horse){
			if (isHorseModifier(player)){
				event.setCancelled(true);
				Horse h = (Horse) event.getRightClicked();
				// An existing selection is never replaced; the player must run remove or finish an
				// edit first.
				if (horseSelect.containsKey(player.getName())){
					player.sendMessage(ChatColor.RED + "You have already selected a Horse!");
				} else {
					event.setCancelled(true);
					horseSelect.put(player.getName(), h);
					player.sendMessage(ChatColor.GOLD + "Horse Selected!");
				}
			}
		} else if (isHorseModifier(player)){
			player.sendMessage(ChatColor.RED + "You must be looking at Horse!");
		}
	}
	
	@EventHandler
	public void onVehicleEnter(VehicleEnterEvent event){
		if (event.getEntered() instanceof Player){
			Player player = (Player) event.getEntered();
			Vehicle vehicle = event.getVehicle();
			if (horseSelect.containsKey(player.getName()) && isHorseModifier(player)){
				if (horseSelect.get(player.getName()).equals(vehicle)){
					event.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Checks the item in the player's hand: a saddle whose display name equals the gold, bold
	 * "Horse Modifier" string, ignoring case.
	 */
	public boolean isHorseModifier(Player player){
		if (player.getItemInHand().getType().equals(Material.SADDLE) && player.getItemInHand().hasItemMeta() && 
			player.getItemInHand().getItemMeta().getDisplayName() != null && player.getItemInHand().getItemMeta().getDisplayName().
			equalsIgnoreCase(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier")){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Item-based variant used while scanning inventories; it first guards against null and AIR,
	 * since empty inventory slots can yield either.
	 */
	public boolean isHorseModifier(ItemStack is){
		if (is != null && is.getType() != Material.AIR && is.getType().equals(Material.SADDLE) && is.hasItemMeta() && 
			is.getItemMeta().getDisplayName() != null && is.getItemMeta().getDisplayName().
			equalsIgnoreCase(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier")){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns true as soon as any slot holds a modifier, so one saddle anywhere in the inventory
	 * blocks getting another from the command. The log lines fire on every check.
	 */
	public boolean hasModifier(Player player){
		if (player.getInventory() != null){
			log.info("Its not true!");
			Inventory inv = player.getInventory();
				for (ItemStack is : inv){
					if (isHorseModifier(is)){
						log.info("Checking!");
						return true;
					}
				}
			return false;
		} else {
			return false;
		}
	}
}
