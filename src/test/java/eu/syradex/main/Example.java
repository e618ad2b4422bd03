// Example: plays the server's part on the stand-in Bukkit API for one hook, boost and let-go.
package eu.syradex.main;

import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;

public class Example {
	public static void main(String[] args) throws Exception {
		// The stub manager reads the plugin.yml resource to find and enable the main class.
		PluginManager server = Bukkit.getPluginManager();
		server.loadPlugin();
		World world = new World();
		Player player = new Player(new Location(world, 0, 0, 0));
		// The rod goes in slot 0, the main hand in the stub inventory, and the gas potion in slot
		// 1, whose lore the second print reads back.
		player.getInventory().addItem(item(Material.FISHING_ROD, "§l3D MANEUVER GEAR"), item(Material.POTION, "§5§lGas", "§5§lGas: §5100"));
		PlayerInteractEvent rightClick = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND);
		server.callEvent(rightClick);
		// Index 0 is the player, listed when it was constructed, so the cast expects the entity
		// added by the right-click at index 1.
		Arrow arrow = (Arrow) world.getEntities().get(1);
		// The hit block is at x=20, 20 blocks from the player at the origin.
		server.callEvent(new ProjectileHitEvent(arrow, null, new Block(new Location(world, 20, 0, 0))));
		server.callEvent(rightClick);
		System.out.println("velocity: " + player.getVelocity());
		System.out.println("gas left: " + player.getInventory().getContents()[1].getItemMeta().getLore());
		server.callEvent(new PlayerToggleFlightEvent(player));
		// One tick runs the tasks scheduled with delays of up to 1.
		Bukkit.getScheduler().tick(1);
		server.callEvent(rightClick);
		System.out.println("can fire again: " + world.getEntities().stream().anyMatch(e -> e instanceof Arrow));
	}

	static ItemStack item(Material type, String name, String... lore) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		// getItemMeta hands back a copy, so the edits take hold only once they are written back.
		item.setItemMeta(meta);
		return item;
	}
}
