/*
 * Exercises the HorseModify plugin through the stub server: each test loads a fresh plugin, runs
 * command lines as an op player, fires right-click, left-click and mount events, and checks the
 * colour-stripped chat replies and the stub horses' fields. The horse selection lives in the
 * static HorseModifier.horseSelect, which outlives any one Server, so setUp clears it first. Most
 * tests call selectTwo to hand out the modifier and select two new horses, then run one subcommand
 * and check the horses it changed.
 */
package me.midavel.HorseModify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.v1_6_R2.GenericAttributes;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftHorse;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class HorseModifierTest {
	private Server server;
	private Player player;

	@Before
	public void setUp() throws Exception {
		// The selection is static, so it survives from one test's Server to the next; without
		// clearing, horses picked in an earlier test would still be selected.
		HorseModifier.horseSelect.clear();
		server = new Server();
		server.loadPlugin();
		player = new Player("Steve");
		// The stub Player's hasPermission returns its op flag, so the commands need op;
		// permissionNeeded turns it off to see the refusal.
		player.setOp(true);
	}

	/** Runs a command line as the player and returns what the player was sent, colour codes taken out. */
	private String run(String line) {
		server.dispatchCommand(player, line);
		return said();
	}

	private String said() {
		// Joins every message since the last call, one per line, and the regex drops each section
		// sign with the character after it, so "§6Horse added!" becomes "Horse added!"; clearing
		// the list makes the next call see only newer messages.
		String all = String.join("\n", player.getMessages()).replaceAll("\u00A7.", "");
		player.getMessages().clear();
		return all;
	}

	private PlayerInteractEntityEvent rightClick(Entity entity) {
		PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, entity);
		server.getPluginManager().callEvent(event);
		return event;
	}

	/** Gives the player the modifier and selects two new horses with it. */
	private CraftHorse[] selectTwo() {
		// The first hm puts the modifier into slot 0, the held slot, which a right-click needs for
		// the plugin to act on the horse.
		run("hm");
		CraftHorse[] horses = { new CraftHorse(), new CraftHorse() };
		rightClick(horses[0]);
		rightClick(horses[1]);
		// Discards the two "Horse added!" replies so a test's next run sees only its own command's
		// output.
		said();
		return horses;
	}

	@Test
	public void enableAndDisable() throws Exception {
		final List<String> log = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The handler is attached only around the second Server, so the log holds just that
		// plugin's enable and disable lines and not the setUp server's; removing it stops later
		// tests writing into this list.
		Logger.getLogger("Minecraft").addHandler(handler);
		Server other = new Server();
		other.loadPlugin();
		other.disablePlugin();
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertEquals(Arrays.asList("[HorseModify] Enabled!", "[HorseModify] Disabled!"), log);
	}

	@Test
	public void getTheModifier() {
		server.dispatchCommand(player, "hm");
		ItemStack held = player.getItemInHand();
		assertEquals(Material.SADDLE, held.getType());
		assertEquals(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier", held.getItemMeta().getDisplayName());
		assertEquals(ChatColor.GREEN + "Right-Click to modify horses!", held.getItemMeta().getLore().get(0));
	}

	@Test
	public void noSecondModifierAndNoRoom() {
		run("hm");
		// A second hm while the modifier is held answers with the usage line instead, and
		// firstEmpty of 1 shows only slot 0 is filled.
		assertTrue(run("hm").startsWith("Usage: /hm <"));
		assertEquals(1, player.getInventory().firstEmpty());
		// Replaces the fixture player, so the run calls below speak as Alex, whose 36 slots are
		// then filled with plain saddles.
		player = new Player("Alex");
		player.setOp(true);
		while (player.getInventory().firstEmpty() != -1) {
			player.getInventory().addItem(new ItemStack(Material.SADDLE));
		}
		assertTrue(run("hm").startsWith("You do not have enough room for the modifier!"));
		assertFalse(player.getItemInHand().hasItemMeta());
	}

	@Test
	public void rightClickTogglesHorse() {
		run("hm");
		CraftHorse horse = new CraftHorse();
		// A right-click on a horse with the modifier in hand is cancelled, and a second click on
		// the same horse deselects it.
		assertTrue(rightClick(horse).isCancelled());
		assertEquals("Horse added!", said());
		rightClick(horse);
		assertEquals("Horse removed!", said());
	}

	@Test
	public void rightClickOnNonHorseOrWithoutModifier() {
		CraftHorse horse = new CraftHorse();
		assertFalse(rightClick(horse).isCancelled());
		assertEquals("", said());
		run("hm");
		rightClick(new Entity() {});
		assertEquals("You must be looking at a Horse!", said());
	}

	@Test
	public void selectRiddenHorse() {
		assertTrue(run("hm select").startsWith("You must be riding a Horse to use this command!"));
		CraftHorse horse = new CraftHorse();
		player.setVehicle(horse);
		assertTrue(run("hm select").startsWith("Horse added!"));
		assertTrue(run("hm select").startsWith("Horse removed!"));
		assertTrue(run("hm select").startsWith("Horse added!!"));
		run("hm setjump 5");
		// setjump 5 stores 1.0, as in setJump, so the horse picked by select joins the selection
		// the other commands use.
		assertEquals(1.0, horse.getJumpStrength(), 1e-9);
	}

	@Test
	public void leftClickDropsSelection() {
		selectTwo();
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK));
		assertEquals("Horse(s) removed!", said());
		assertTrue(run("hm setjump 5").startsWith("You do not have a Horse selected!"));
	}

	@Test
	public void removeCommand() {
		assertTrue(run("hm remove").startsWith("You do not have a horse selected!"));
		selectTwo();
		// remove drops both selected horses at once, so tame afterwards finds none.
		assertTrue(run("hm remove").startsWith("Horse removed!"));
		assertTrue(run("hm tame").startsWith("You do not have a Horse selected!"));
	}

	@Test
	public void setJump() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm setjump 5").startsWith("Horse Jump Modified!"));
		assertEquals(1.0, horses[0].getJumpStrength(), 1e-9);
		assertEquals(1.0, horses[1].getJumpStrength(), 1e-9);
		assertTrue(run("hm setjump high").startsWith("That is not a valid Jump Strength!"));
	}

	@Test
	public void setSpeed() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm setspeed 5").startsWith("Horse Speed Modified!"));
		// GenericAttributes.d holds movement speed in the stub, 0.25 on a new horse; typing 5
		// stores 0.5.
		assertEquals(0.5, horses[0].getHandle().getAttributeInstance(GenericAttributes.d).getValue(), 1e-9);
		assertEquals(0.5, horses[1].getHandle().getAttributeInstance(GenericAttributes.d).getValue(), 1e-9);
		assertTrue(run("hm setspeed fast").startsWith("That is not a valid Speed!"));
	}

	@Test
	public void setColor() {
		CraftHorse[] horses = selectTwo();
		// The mixed-case dark_BROWN is accepted, so colour names match regardless of case; an
		// unknown one lists the valid colours.
		assertTrue(run("hm setcolor dark_BROWN").startsWith("Horse Color Modified!"));
		assertEquals(Horse.Color.DARK_BROWN, horses[0].getColor());
		assertEquals(Horse.Color.DARK_BROWN, horses[1].getColor());
		assertTrue(run("hm setcolor pink").startsWith("Valid Colors: Black, Brown"));
	}

	@Test
	public void setHealth() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm sethealth 15").startsWith("Horse Health set!"));
		for (CraftHorse horse : horses) {
			// Typing 15 gives 30, the max-health attribute being in half-hearts, and health is
			// raised to the new max.
			assertEquals(30.0, horse.getMaxHealth(), 1e-9);
			assertEquals(30.0, horse.getHealth(), 1e-9);
		}
	}

	@Test
	public void tooMuchOrNotANumberLeavesHealth() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm sethealth 32").startsWith("Too much health!"));
		assertTrue(run("hm sethealth lots").startsWith("That is not a valid Health number!"));
		// Neither rejected value touches the horse, which keeps the 20.0 every new stub horse
		// starts with.
		assertEquals(20.0, horses[1].getMaxHealth(), 1e-9);
		assertEquals(20.0, horses[1].getHealth(), 1e-9);
	}

	@Test
	public void setType() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm settype skeleton_horse").startsWith("Horse Type set!"));
		assertEquals(Horse.Variant.SKELETON_HORSE, horses[0].getVariant());
		assertEquals(Horse.Variant.SKELETON_HORSE, horses[1].getVariant());
		assertTrue(run("hm settype zebra").startsWith("That is not a valid Horse Type!\nValid Horse Types:"));
	}

	@Test
	public void setName() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm setname Dobbin").startsWith("Horse Name set!"));
		for (CraftHorse horse : horses) {
			assertEquals("Dobbin", horse.getCustomName());
			assertTrue(horse.isCustomNameVisible());
		}
	}

	@Test
	public void setStyle() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm setstyle white_dots").startsWith("Horse Style set!"));
		assertEquals(Horse.Style.WHITE_DOTS, horses[0].getStyle());
		assertEquals(Horse.Style.WHITE_DOTS, horses[1].getStyle());
		assertTrue(run("hm setstyle stripes").startsWith("That is not a valid Horse Style!\nValid Horse Styles:"));
	}

	@Test
	public void setAge() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm setage baby").startsWith("Horse Age set!"));
		assertFalse(horses[0].isAdult() || horses[1].isAdult());
		assertTrue(run("hm setage old").startsWith("That is not a valid Age!"));
		// An invalid age leaves the horses as babies; adult then turns both back.
		assertFalse(horses[0].isAdult());
		run("hm setage adult");
		assertTrue(horses[0].isAdult() && horses[1].isAdult());
	}

	@Test
	public void tame() {
		CraftHorse[] horses = selectTwo();
		assertTrue(run("hm tame").startsWith("The horse is now tamed!"));
		for (CraftHorse horse : horses) {
			assertTrue(horse.isTamed());
			assertEquals(player, horse.getOwner());
		}
	}

	@Test
	public void setChestTogglesEachHorse() {
		CraftHorse[] horses = selectTwo();
		horses[0].setCarryingChest(true);
		assertTrue(run("hm setchest").startsWith("Horse Chest set!"));
		// setchest flips each horse's own flag instead of setting one value for all: the horse
		// with a chest loses it and the one without gains it.
		assertFalse(horses[0].isCarryingChest());
		assertTrue(horses[1].isCarryingChest());
	}

	@Test
	public void setSaddleTogglesEachHorse() {
		CraftHorse[] horses = selectTwo();
		horses[0].getInventory().setSaddle(new ItemStack(Material.SADDLE));
		assertTrue(run("hm setsaddle").startsWith("Horse Saddle set!"));
		// The saddle toggles the same way: taken from horse 0, whose slot 0 becomes null, and
		// given to horse 1.
		assertNull(horses[0].getInventory().getItem(0));
		assertEquals(Material.SADDLE, horses[1].getInventory().getItem(0).getType());
	}

	@Test
	public void stats() {
		CraftHorse[] horses = selectTwo();
		run("hm setjump 5");
		run("hm setspeed 5");
		run("hm sethealth 15");
		assertTrue(run("hm stats").startsWith("Stats Enabled!"));
		rightClick(horses[0]);
		// With stats on, right-clicking a selected horse deselects it and prints its stats, which
		// read back the typed 5, 5 and 15 rather than the stored 1.0, 0.5 and 30.
		assertEquals("Horse removed!\n------Current Stats------\nJump: 5.0\nSpeed: 5.0\nMax Health: 15 \u2764\nHas Chest: FALSE\nIs Tamed: FALSE", said());
		assertTrue(run("hm stats").startsWith("Stats Disabled!"));
		rightClick(horses[0]);
		assertEquals("Horse added!", said());
	}

	@Test
	public void noMountingSelectedHorseWithModifier() {
		CraftHorse[] horses = selectTwo();
		VehicleEnterEvent event = new VehicleEnterEvent(horses[0], player);
		server.getPluginManager().callEvent(event);
		assertTrue(event.isCancelled());
		// Slot 1 is empty, so with the modifier out of hand the same selected horse can be
		// mounted.
		player.getInventory().setHeldItemSlot(1);
		event = new VehicleEnterEvent(horses[0], player);
		server.getPluginManager().callEvent(event);
		assertFalse(event.isCancelled());
	}

	@Test
	public void permissionNeeded() {
		player.setOp(false);
		assertTrue(run("hm").startsWith("You don't have enough permissions for this command."));
		assertEquals(0, player.getInventory().firstEmpty());
	}

	@Test
	public void consoleIsRefused() {
		final List<String> console = new ArrayList<String>();
		// The stub CommandSender has only sendMessage, so a lambda serves as a sender that is not
		// a Player.
		CommandSender sender = console::add;
		server.dispatchCommand(sender, "hm");
		// Calling onCommand directly with a null Command still returns true and refuses, the same
		// as the dispatched line.
		assertTrue(new HorseModify().onCommand(sender, null, "hm", new String[0]));
		assertEquals(Arrays.asList(ChatColor.RED + "Only players can use this command!", ChatColor.RED + "Only players can use this command!"), console);
	}

	@Test
	public void argumentHelpAndUsage() {
		// A subcommand missing its value gets exactly the error and that subcommand's syntax, with
		// nothing else sent.
		assertEquals("Invalid Arguments!\n/hm setjump [int]", run("hm setjump"));
		assertTrue(run("hm foo").startsWith("Invalid Arguments!\nCommands: /hm <"));
		assertTrue(run("hm a b c").startsWith("Too Many Arguments!\nUsage: /hm <"));
		// horsemodify is registered from plugin.yml to the same Command as hm, so it reaches the
		// plugin too.
		assertEquals("Stats Enabled!", run("horsemodify stats"));
	}
}
