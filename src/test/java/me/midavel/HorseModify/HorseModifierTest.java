package me.midavel.HorseModify;

import static org.junit.Assert.assertEquals;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class HorseModifierTest {
	private Server server;
	private Player player;

	@Before
	public void setUp() throws Exception {
		HorseModifier.horseSelect.clear();
		server = new Server();
		server.loadPlugin();
		player = new Player("Steve");
		player.setOp(true);
	}

	@Test
	public void j2GetTheModifier() {
		server.dispatchCommand(player, "hm");
		ItemStack held = player.getItemInHand();
		assertEquals(Material.SADDLE, held.getType());
		assertEquals(ChatColor.GOLD.toString() + ChatColor.BOLD + "Horse Modifier", held.getItemMeta().getDisplayName());
		assertEquals(ChatColor.GREEN + "Right-Click to modify horses!", held.getItemMeta().getLore().get(0));
	}
}
