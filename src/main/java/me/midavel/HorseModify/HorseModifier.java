/*
 * Runs a Bukkit plugin that lets permitted players pick horses and change their jump, speed,
 * health, color, type, style, name, age, chest, saddle and tame state through /hm or /horsemodify.
 * Selection is kept per player name in the static horseSelect map. Right-clicking a horse with the
 * gold "Horse Modifier" saddle, or /hm select while riding, toggles that horse in the player's
 * list. Left-clicking with the saddle, or /hm remove, clears the list. Each setter loops over the
 * player's list and changes every entry that is a Horse, so a selection must exist before a setter
 * does anything. /hm with no arguments hands out the saddle, and /hm stats turns on a per-name
 * flag that makes the right-click handler print the clicked horse's values.
 */
package me.midavel.HorseModify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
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
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin entry point and the event listener, so onEnable registers this same
 * instance as the handler for its own events.
 */
public class HorseModifier extends JavaPlugin implements Listener {
	
	Logger log = Logger.getLogger("Minecraft");
	/**
	 * Maps a player name to the entities that player has selected, and is shared by every command
	 * and event path. A key appears on the first selection and is dropped whole by remove or a
	 * left-click. Toggling the last horse off leaves an empty list under the key, so containsKey
	 * says a list exists, not that it holds a horse.
	 */
	public static HashMap<String, ArrayList<Entity>> horseSelect = new HashMap<String, ArrayList<Entity>>();
	/**
	 * Holds the names of players who asked for stats. /hm stats toggles membership, and only the
	 * right-click handler reads it.
	 */
	public HashSet<String> statsEnabled = new HashSet<String>();
	/**
	 * Holds the last value parsed by sethealth. It belongs to the plugin instance, not to a
	 * player, and is read after the loop to pick the reply.
	 */
	double health;
	
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		log.info("[HorseModify] Enabled!");
	}
	
	public void onDisable() {
		log.info("[HorseModify] Disabled!");
	}
	
	/**
	 * Branches first on the argument count (2, 1, 0, or more) and then on the subcommand name,
	 * compared without regard to case.
	 */
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		// Only players can use this command. Any other sender is refused.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players can use this command!");
			return true;
		}
		Player player = (Player)sender;
		// Both labels reach the same code. Any other label skips to the final return without a
		// reply.
		if(commandLabel.equalsIgnoreCase("horsemodify") || commandLabel.equalsIgnoreCase("hm")) {
			if(player.hasPermission("horsemodify.modify")) {
				// These subcommands take a value. When args[0] matches none of them, no message is
				// sent.
				if(args.length == 2) {
					if(args[0].equalsIgnoreCase("setjump")) {
						if(args[1] != null) {
							if(horseSelect.containsKey(player.getName())) {
								try {
									// Entities that are not horses are skipped without a message,
									// and the success reply below is sent even if the list held no
									// horse.
									for(Entity ent : horseSelect.get(player.getName())) {
										if(ent instanceof Horse) {
											Horse h = (Horse) ent;
											// The parse sits inside the loop, so a bad number
											// throws on the first horse before any horse changes,
											// and the catch replies instead. The input is scaled
											// by 0.2: entering 3 stores about 0.6, and the stats
											// view multiplies by 5 to show about 3 again.
											double jump = Double.valueOf(args[1]);
											jump = jump*0.2;
											h.setJumpStrength(jump);
										}
									}
									player.sendMessage(ChatColor.GOLD + "Horse " + ChatColor.GREEN + ChatColor.BOLD + "Jump " + ChatColor.GOLD + "Modified!");
								} catch (Exception e) {
									player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Jump Strength" + ChatColor.RED + "!");
								}
							} else {
								player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if(args[0].equalsIgnoreCase("setspeed")) {
						if(args[1] != null) {
							if(horseSelect.containsKey(player.getName())) {
								try {
									for(Entity ent : horseSelect.get(player.getName())) {
										if(ent instanceof Horse) {
											Horse h = (Horse) ent;
											// Speed is written through the server-side handle,
											// reached by casting to CraftHorse, because it is set
											// as an attribute instead of through the Horse
											// interface.
											EntityHorse horse = ((CraftHorse) h).getHandle();
											double speed = Double.valueOf(args[1]);
											// Scaled by 0.1: entering 3 stores about 0.3, and the
											// stats view reads the same attribute and multiplies
											// by 10 to show it.
											speed = speed*0.1;
											horse.getAttributeInstance(GenericAttributes.d).setValue(speed);
										}
									}
									player.sendMessage(ChatColor.GOLD + "Horse " + ChatColor.GREEN + ChatColor.BOLD + "Speed " + ChatColor.GOLD + "Modified!");
								} catch (Exception e) {
									player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Speed" + ChatColor.RED + "!");
								}
							} else {
								player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if(args[0].equalsIgnoreCase("setcolor")) {
						try {
							if(horseSelect.containsKey(player.getName())) {
								for(Entity ent : horseSelect.get(player.getName())) {
									if(ent instanceof Horse) {
										Horse h = (Horse) ent;
										// valueOf needs the exact constant name after
										// upper-casing, so "dark_brown" becomes DARK_BROWN. An
										// unknown name throws IllegalArgumentException, and the
										// outer catch turns it into the list of valid colors.
										Horse.Color e = Horse.Color.valueOf(args[1].toUpperCase());
										h.setColor(e);
									}
								}
								player.sendMessage(ChatColor.GOLD + "Horse " + ChatColor.GREEN + ChatColor.BOLD + "Color " + ChatColor.GOLD + "Modified!");
							} else {
								player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
							}
						} catch (Exception exc) {
							player.sendMessage(ChatColor.RED + "Valid Colors: " + ChatColor.BOLD+ ChatColor.GOLD + "Black, Brown, Chestnut, Creamy, Dark_Brown, Gray, White");
						}
					} else if(args[0].equalsIgnoreCase("sethealth")) {
						if(args[1] != null) {
							try {
								if(horseSelect.containsKey(player.getName())) {
									for(Entity ent : horseSelect.get(player.getName())) {
										if(ent instanceof Horse) {
											Horse h = (Horse) ent;
											// The value is stored in the shared field on each pass
											// and then tested. Anything above 31 skips the horse,
											// so 31 is the largest accepted value (applied as 62)
											// and 31.5 is refused.
											health = Double.valueOf(args[1]);
											if(!(health > 31)) {
												EntityHorse horse = ((CraftHorse) h).getHandle();
												// hearts to half-hearts
												horse.getAttributeInstance(GenericAttributes.a).setValue(health*2);
												h.setHealth(health*2);
											}
										}
									}
									// Chooses the reply from the field that the loop last set.
									if(health > 31) {
										player.sendMessage(ChatColor.RED + "Too much health! The max health is 30 Hearts.");
									} else {
										player.sendMessage(ChatColor.GOLD + "Horse Health set!");
									}
								} else {
									player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
								}
							} catch (Exception exc) {
								player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Health " + ChatColor.GOLD + "number!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if(args[0].equalsIgnoreCase("settype")) {
						if(args[1] != null) {
							try {
								if(horseSelect.containsKey(player.getName())) {
									for(Entity ent : horseSelect.get(player.getName())) {
										if(ent instanceof Horse) {
											Horse h = (Horse) ent;
											// The name is upper-cased to match a Horse.Variant
											// constant. A name that matches none throws, which
											// leads to the message listing the types.
											h.setVariant(Horse.Variant.valueOf(args[1].toUpperCase()));
										}
									}
									player.sendMessage(ChatColor.GOLD + "Horse Type set!");
								} else {
									player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
								}
							} catch (Exception exc) {
								player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Horse Type" + ChatColor.RED + "!");
								player.sendMessage(ChatColor.GOLD + "Valid Horse Types: " + ChatColor.RED + "DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE, MULE, HORSE");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if(args[0].equalsIgnoreCase("setname")) {
						// There is no try here. The second argument becomes the visible custom
						// name unchanged, and it is a single word because Bukkit splits command
						// arguments on spaces.
						if(args[1] != null) {
							if(horseSelect.containsKey(player.getName())) {
									for(Entity ent : horseSelect.get(player.getName())) {
										if(ent instanceof Horse) {
											Horse h = (Horse) ent;
											h.setCustomName(args[1]);
											h.setCustomNameVisible(true);
										}
									}
									player.sendMessage(ChatColor.GOLD + "Horse Name set!");
							} else {
								player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if(args[0].equalsIgnoreCase("setstyle")) {
						if(args[1] != null) {
							try {
								if(horseSelect.containsKey(player.getName())) {
									for(Entity ent : horseSelect.get(player.getName())) {
										if(ent instanceof Horse) {
											Horse h = (Horse) ent;
											// Works like settype, with the upper-cased word
											// matched against Horse.Style constants.
											h.setStyle(Horse.Style.valueOf(args[1].toUpperCase()));
										}
									}
									player.sendMessage(ChatColor.GOLD + "Horse Style set!");
								} else {
									player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
								}
							} catch (Exception exc) {
								player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Horse Style" + ChatColor.RED + "!");
								player.sendMessage(ChatColor.GOLD + "Valid Horse Styles: " + ChatColor.RED + "BLACK_DOTS, WHITE, WHITE_DOTS, WHITEFIELD, NONE");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					} else if(args[0].equalsIgnoreCase("setage")) {
						if(args[1] != null) {
							try {
								if(horseSelect.containsKey(player.getName())) {
									for(Entity ent : horseSelect.get(player.getName())) {
										if(ent instanceof Horse) {
											Horse h = (Horse) ent;
											// Only "baby" and "adult", in any case, change a
											// horse. Any other word leaves every horse as it is,
											// and the check after the loop reports it as invalid.
											if(args[1].equalsIgnoreCase("baby")) {
												h.setBaby();
											} else if(args[1].equalsIgnoreCase("adult")) {
												h.setAdult();
											}
										}
									}
									if(args[1].equalsIgnoreCase("baby")) {
										player.sendMessage(ChatColor.GOLD + "Horse Age set!");
									} else if(args[1].equalsIgnoreCase("adult")) {
										player.sendMessage(ChatColor.GOLD + "Horse Age set!");
									} else {
										player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Age" + ChatColor.RED + "!");
										player.sendMessage(ChatColor.GOLD + "Valid Horse Ages: " + ChatColor.RED + "Baby/Adult");
									}
								} else {
									player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
								}
							} catch (Exception exc) {
								player.sendMessage(ChatColor.RED + "That is not a valid " + ChatColor.GREEN + ChatColor.BOLD + "Age" + ChatColor.RED + "!");
								player.sendMessage(ChatColor.GOLD + "Valid Horse Ages:" + ChatColor.RED + "Baby/Adult");
							}
						} else {
							player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						}
					}
				} else if(args.length == 1) {
					// Drops the player's whole entry, clearing every selected horse at once.
					if(args[0].equalsIgnoreCase("remove")) {
						if(horseSelect.containsKey(player.getName())) {
							horseSelect.remove(player.getName());
							player.sendMessage(ChatColor.RED + "Horse removed!");
						} else {
							player.sendMessage(ChatColor.RED + "You do not have a horse selected!");
						}
					} else if(args[0].equalsIgnoreCase("tame")) {
						if(horseSelect.containsKey(player.getName())) {
							for(Entity ent : horseSelect.get(player.getName())) {
								if(ent instanceof Horse) {
									Horse h = (Horse) ent;
									// Marks each selected horse as tamed and makes the sender its
									// owner.
									h.setTamed(true);
									h.setOwner(player);
								}
							}
							player.sendMessage(ChatColor.GOLD + "The horse is now tamed!");
						} else {
							player.sendMessage(ChatColor.RED + "You do not have a Horse selected!");
						}
					} else if(args[0].equalsIgnoreCase("setchest")) {
						if(horseSelect.containsKey(player.getName())) {
							for(Entity ent : horseSelect.get(player.getName())) {
								if(ent instanceof Horse) {
									Horse h = (Horse) ent;
									// Toggles each horse on its own, so horses that start in
									// different states stay different. Without a selection nothing
									// is sent.
									if(h.isCarryingChest()) {
										h.setCarryingChest(false);
									} else {
										h.setCarryingChest(true);
									}
								}
							}
							player.sendMessage(ChatColor.GOLD + "Horse Chest set!");
						}
					} else if(args[0].equalsIgnoreCase("stats")) {
						if(statsEnabled.contains(player.getName())) {
							statsEnabled.remove(player.getName());
							player.sendMessage(ChatColor.GOLD + "Stats " + ChatColor.RED + "Disabled!");
						} else {
							statsEnabled.add(player.getName());
							player.sendMessage(ChatColor.GOLD + "Stats " + ChatColor.GREEN + "Enabled!");
						}
					} else if(args[0].equalsIgnoreCase("setsaddle")) {
						if(horseSelect.containsKey(player.getName())) {
							for(Entity ent : horseSelect.get(player.getName())) {
								if(ent instanceof Horse) {
									Horse h = (Horse) ent;
									// Checks inventory slot 0. An empty slot gets a new saddle, a
									// saddle is replaced by air, and any other item is left as it
									// is.
									if(h.getInventory().getItem(0) != null) {
										if(h.getInventory().getItem(0).getType().equals(Material.SADDLE)) {
											h.getInventory().setSaddle(new ItemStack(Material.AIR));
										}
									} else {
										h.getInventory().setSaddle(new ItemStack(Material.SADDLE));
									}
								}
							}
							player.sendMessage(ChatColor.GOLD + "Horse Saddle set!");
						}
					} else if(args[0].equalsIgnoreCase("select")) {
						// Select acts on the horse being ridden and toggles it in the list, the
						// same way a right-click with the modifier does.
						if(player.isInsideVehicle()) {
							if(player.getVehicle() instanceof Horse) {
								Horse h = (Horse) player.getVehicle();
								if(horseSelect.containsKey(player.getName())) {
									ArrayList<Entity> ent = horseSelect.get(player.getName());
									if(ent.contains(h)) {
										ent.remove(h);
										// The list is changed in place, so this put only stores
										// the same list again.
										horseSelect.put(player.getName(), ent);
										player.sendMessage(ChatColor.RED + "Horse removed!");
									} else {
										ent.add(h);
										horseSelect.put(player.getName(), ent);
										player.sendMessage(ChatColor.GOLD + "Horse added!!");
									}
								} else {
									ArrayList<Entity> selected = new ArrayList<Entity>();
									selected.add(h);
									horseSelect.put(player.getName(), selected);
									player.sendMessage(ChatColor.GOLD + "Horse added!");
								}
							} else {
								player.sendMessage(ChatColor.RED + "You must be riding a Horse to use this command!");
							}
						} else {
							player.sendMessage(ChatColor.RED + "You must be riding a Horse to use this command!");
						}
					} else if(args[0].equalsIgnoreCase("setcolor")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setcolor [color]");
					} else if(args[0].equalsIgnoreCase("sethealth")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm sethealth [int]");
					} else if(args[0].equalsIgnoreCase("setjump")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setjump [int]");
					} else if(args[0].equalsIgnoreCase("setspeed")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setspeed [int]");
					} else if(args[0].equalsIgnoreCase("settype")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm settype [horsetype]");
					} else if(args[0].equalsIgnoreCase("setname")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setname [name]");
					} else if(args[0].equalsIgnoreCase("setstyle")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setstyle [style]");
					} else if(args[0].equalsIgnoreCase("setage")) {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "/hm setage [baby/adult]");
					} else {
						player.sendMessage(ChatColor.RED + "Invalid Arguments!");
						player.sendMessage(ChatColor.RED + "Commands: /hm <setspeed/setjump/setcolor/sethealth/setchest/settype/setstyle/setname/setage/setchest/remove>");
					}
				} else if(args.length == 0) {
					// With no arguments the command hands out the modifier saddle, but only when
					// the player has none and a free slot (firstEmpty returns -1 when the
					// inventory is full). Its gold bold display name is what isHorseModifier later
					// matches.
					if(!hasModifier(player)) {
						if(player.getInventory().firstEmpty() != -1) {
							ItemStack item = new ItemStack(Material.SADDLE);
							ItemMeta im = item.getItemMeta();
							im.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier");
							im.setLore(Arrays.asList(ChatColor.GREEN + "Right-Click to modify horses!"));
							item.setItemMeta(im);
							player.getInventory().addItem(item);
						} else {
							player.sendMessage(ChatColor.RED + "You do not have enough room for the modifier!");
						}
					} else {
						player.sendMessage(ChatColor.RED + "Usage: /hm <setspeed/setjump/setcolor/sethealth/setchest/settype/setstyle/setname/setage/setchest/remove>");
					}
				} else if(args.length > 2) {
					player.sendMessage(ChatColor.RED + "Too Many Arguments!");
					player.sendMessage(ChatColor.RED + "Usage: /hm <setspeed/setjump/setcolor/sethealth/setchest/settype/setstyle/setname/setage/setchest/remove>");
				}
		} else {
			player.sendMessage(ChatColor.DARK_RED + "You don't have enough permissions for this command.");
		}
		}
		// Returning true tells Bukkit the command was handled, so it sends no usage text.
		return true;
	}
	
	/**
	 * Left-clicking air or a block while holding the modifier clears the player's whole selection.
	 * Right-clicks on entities are handled by the method below.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if((this.isHorseModifier(player.getItemInHand()) && event.getAction().equals(Action.LEFT_CLICK_AIR)) || (this.isHorseModifier(player.getItemInHand()) && event.getAction().equals(Action.LEFT_CLICK_BLOCK))) {
			if(HorseModifier.horseSelect.containsKey(player.getName())) {
				HorseModifier.horseSelect.remove(player.getName());
				player.sendMessage(ChatColor.RED + "Horse(s) removed!");
			}
		}
	}
	
	/**
	 * Right-clicking any entity while holding the modifier toggles a horse in or out of the
	 * selection. Clicking anything that is not a horse sends a warning instead.
	 */
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		Player player = event.getPlayer();
		if(isHorseModifier(player.getItemInHand()) && event.getRightClicked() != null) {
			if(event.getRightClicked() instanceof Horse) {
				// Cancelling stops the normal right-click response on the horse, so the click only
				// changes the selection.
				event.setCancelled(true);
				Horse h = (Horse) event.getRightClicked();
				event.setCancelled(true);
				EntityHorse horse = ((CraftHorse) h).getHandle();
				// The values are read before the toggle, so the stats shown describe the horse as
				// it was clicked. They are read even when stats are off.
				double jump = h.getJumpStrength();
				double speed = horse.getAttributeInstance(GenericAttributes.d).getValue();
				String chest = String.valueOf(h.isCarryingChest());
				String tamed = String.valueOf(h.isTamed());
				if(horseSelect.containsKey(player.getName())) {
					ArrayList<Entity> ent = horseSelect.get(player.getName());
					if(ent.contains(event.getRightClicked())) {
						ent.remove(event.getRightClicked());
						horseSelect.put(player.getName(), ent);
						player.sendMessage(ChatColor.RED + "Horse removed!");
					} else if(!(ent.contains(event.getRightClicked()))) {
						ent.add(event.getRightClicked());
						horseSelect.put(player.getName(), ent);
						player.sendMessage(ChatColor.GOLD + "Horse added!");
					}
				} else {
					ArrayList<Entity> selected = new ArrayList<Entity>();
					selected.add(event.getRightClicked());
					horseSelect.put(player.getName(), selected);
					player.sendMessage(ChatColor.GOLD + "Horse added!");
				}
				if(statsEnabled.contains(player.getName())) {
					player.sendMessage(ChatColor.GOLD + "------" + ChatColor.BOLD + "Current Stats" + ChatColor.GOLD + "------");
					player.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "Jump: " + ChatColor.GOLD + jump*5);
					player.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "Speed: " + ChatColor.GOLD + speed*10);
					// Max health is halved and rounded to show hearts, so 62 shows as 31.
					player.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "Max Health: " + ChatColor.GOLD + Math.round(h.getMaxHealth()/2) + ChatColor.RED + ChatColor.BOLD + " \u2764");
					player.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "Has Chest: " + ChatColor.GOLD + chest.toUpperCase());
					player.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "Is Tamed: " + ChatColor.GOLD + tamed.toUpperCase());
				}
			} else {
				player.sendMessage(ChatColor.RED + "You must be looking at a Horse!");
			}
		}
	}
	
	/**
	 * Cancels mounting when the player holds the modifier and the vehicle is in that player's
	 * selection. Unselected horses can still be ridden as usual.
	 */
	@EventHandler
	public void onVehicleEnter(VehicleEnterEvent event) {
		if(event.getEntered() instanceof Player) {
			Player player = (Player)event.getEntered();
			Vehicle vehicle = event.getVehicle();
			if(horseSelect.containsKey(player.getName()) && isHorseModifier(player)) {
				if(horseSelect.get(player.getName()).contains(vehicle)) {
					event.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Returns true only for a saddle in hand whose display name equals the gold bold "Horse
	 * Modifier" text, ignoring case.
	 */
	public boolean isHorseModifier(Player player) {
		if(player.getItemInHand().getType().equals(Material.SADDLE)) {
			if(player.getItemInHand().hasItemMeta()) {
				if(player.getItemInHand().getItemMeta().getDisplayName() != null) {
					if(player.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier")) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Runs the same test on any stack. Null and air return false first, so empty inventory slots
	 * can be passed in.
	 */
	public boolean isHorseModifier(ItemStack is) {
		if(is != null && is.getType() != Material.AIR) {
			if(is.getType().equals(Material.SADDLE)) {
				if(is.hasItemMeta()) {
					if(is.getItemMeta().getDisplayName() != null) {
						if(is.getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier")) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Goes through every inventory slot and returns on the first modifier found. /hm uses it to
	 * avoid giving a second saddle.
	 */
	public boolean hasModifier(Player player) {
		if(player.getInventory() != null) {
			for(ItemStack is : player.getInventory()) {
				if(isHorseModifier(is)) {
					return true;
				}
			}
		}
		return false;
	}
}
