/*
 * JUnit tests that drive the plugin through the stub server, using a fresh world and a player per
 * test, holding only the gear rod in slot 0. Each test fires events through the shared plugin
 * manager and checks entities, leashes, flight, velocity, gas lore and sent text. The plugin and
 * the scheduler's pending tasks are static, so they live across tests. The helpers build on each
 * other: fires measures entity growth around a right-click, hit fires and then reports a hit by
 * the newest entity, and hookBlock and hookPig call hit.
 */
package eu.syradex.main;

import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;

public class ManeuvergearListenerTest {
	private static JavaPlugin plugin;
	private final World world = new World();
	/**
	 * Fields initialize in textual order, so world already exists and this player stands in it at
	 * the origin.
	 */
	private final Player player = withItem("§l3D MANEUVER GEAR");

	@BeforeClass
	public static void loadPlugin() throws Exception {
		plugin = Bukkit.getPluginManager().loadPlugin();
	}

	private Player withItem(String name) {
		Player p = new Player(new Location(world, 0, 0, 0));
		p.getInventory().addItem(Example.item(Material.FISHING_ROD, name));
		return p;
	}

	private String gas(int slot) {
		return player.getInventory().getContents()[slot].getItemMeta().getLore().get(0);
	}

	private LivingEntity pig(World w, double x) {
		return new LivingEntity(new Location(w, x, 0, 0), EntityType.PIG);
	}

	private static void call(Event event) throws Exception {
		Bukkit.getPluginManager().callEvent(event);
	}

	private static void tick() {
		Bukkit.getScheduler().tick(1);
	}

	private long count(EntityType type) {
		return world.getEntities().stream().filter(e -> e.getType() == type).count();
	}

	/**
	 * A click counts as firing only if the world's entity list grows, so a click that adds nothing
	 * reads as false.
	 */
	private static boolean fires(Player p) throws Exception {
		int before = p.getWorld().getEntities().size();
		call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
		return p.getWorld().getEntities().size() > before;
	}

	/**
	 * After asserting the shot spawned, the newest entity is reported as the arrow striking the
	 * given entity or, when that is null, a block at (x,0,0).
	 */
	private void hit(Entity entity, double x) throws Exception {
		assertTrue(fires(player));
		List<Entity> all = player.getWorld().getEntities();
		Block block = entity == null ? new Block(new Location(world, x, 0, 0)) : null;
		call(new ProjectileHitEvent((Arrow) all.get(all.size() - 1), entity, block));
	}

	/**
	 * This expects the player at index 0 and, once the arrow is gone, the spawned bat at index 1.
	 */
	private Bat hookBlock() throws Exception {
		hit(null, 20);
		return (Bat) world.getEntities().get(1);
	}

	/**
	 * Because an entity is given, hit builds no block, so its x of 0 is unused.
	 */
	private LivingEntity hookPig() throws Exception {
		LivingEntity pig = pig(world, 10);
		hit(pig, 0);
		return pig;
	}

	@Test
	public void loadsFromPluginYml() throws Exception {
		// Main.getInstance must be the very object the stub manager built from plugin.yml.
		assertSame(plugin, Main.getInstance());
		assertTrue(fires(player));
	}

	@Test
	public void firesOnceUntilTwoHundredTicksPass() throws Exception {
		hit(new Entity(new Location(world, 5, 0, 0), EntityType.BOAT), 0);
		// This is a non-arrow projectile whose shooter is the player, so its hit on a pig must not
		// reset the cooldown either.
		Projectile snowball = () -> player;
		call(new ProjectileHitEvent(snowball, pig(world, 5), null));
		// At 199 ticks after the first shot firing still fails, and the 200th tick lifts the
		// block.
		Bukkit.getScheduler().tick(199);
		assertFalse(fires(player));
		tick();
		assertTrue(fires(player));
	}

	@Test
	public void firesNothingInCreativeWithOtherItemsOrOnLeftClick() throws Exception {
		assertFalse(fires(withItem("§lGEAR")));
		call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, EquipmentSlot.HAND));
		player.setGameMode(GameMode.CREATIVE);
		assertFalse(fires(player));
		assertEquals(0, count(EntityType.ARROW));
	}

	@Test
	public void hooksBlockUnderSixtyBlocksAwayWithLeashedBat() throws Exception {
		// A block exactly 60 blocks away is expected to be out of reach, so no bat spawns.
		hit(null, 60);
		assertEquals(0, count(EntityType.BAT));
		Bat bat = hookBlock();
		assertSame(player, bat.getLeashHolder());
		assertTrue(player.getAllowFlight());
		assertEquals(0, count(EntityType.ARROW));
	}

	@Test
	public void hooksCreatureUnderSixtyBlocksAway() throws Exception {
		// An arrow built directly, not through a right-click, must not give the player flight, and
		// neither may a pig 60 blocks off.
		call(new ProjectileHitEvent(new Arrow(player.getLocation(), player), pig(world, 10), null));
		hit(pig(world, 60), 0);
		assertFalse(player.getAllowFlight());
		assertSame(player, hookPig().getLeashHolder());
		assertTrue(player.getAllowFlight());
	}

	@Test
	public void boostsTowardAnchorChargingLowestGasEachTime() throws Exception {
		player.getInventory().addItem(Example.item(Material.POTION, "§5§lGas", "§5§lGas: §5100"));
		player.getInventory().addItem(Example.item(Material.POTION, "§5§lGas", "§5§lGas: §530"));
		// The slots are 0 rod, 1 gas 100 and 2 gas 30. Each boost takes 20 from the lower potion,
		// so 30 goes to 10 and then to -10, while 100 is untouched.
		PlayerInteractEntityEvent click = new PlayerInteractEntityEvent(player, hookBlock());
		assertFalse(fires(player));
		// The velocity is expected to be 2 along x, toward the anchor at x=20.
		assertEquals("2.0,0.0,0.0", player.getVelocity().toString());
		assertEquals("§5§lGas: §510§lL", gas(2));
		call(click);
		assertTrue(click.isCancelled());
		assertEquals("§5§lGas: §5-10§lL", gas(2));
		assertEquals("§5§lGas: §5100", gas(1));
	}

	@Test
	public void boostNeedsGas() throws Exception {
		hookBlock();
		fires(player);
		// With no potion the player gets one wording, and with a potion at -4 another. In both
		// cases the velocity stays zero, and the lore of the -4 potion is reset to 0.
		assertEquals(Arrays.asList("§5Gas", "§0x §cLEER §0x", "§0x §cDu hast kein Gas! §0x"), player.sent);
		player.sent.clear();
		player.getInventory().addItem(Example.item(Material.POTION, "§5§lGas", "§5§lGas: §5-4§lL"));
		fires(player);
		assertEquals(Arrays.asList("§5Gas", "§0x §cEMTY §0x", "§0x §cYou need Gas! §0x"), player.sent);
		assertEquals("§5§lGas: §50§lL", gas(1));
		assertEquals("0.0,0.0,0.0", player.getVelocity().toString());
	}

	@Test
	public void doubleJumpLetsGoOfBlockKillingBatAndLead() throws Exception {
		Bat bat = hookBlock();
		new Arrow(new Location(world, 20, 0, 0), player);
		PlayerToggleFlightEvent jump = new PlayerToggleFlightEvent(player);
		call(jump);
		assertTrue(jump.isCancelled());
		assertFalse(player.getAllowFlight());
		assertFalse(world.getEntities().contains(bat));
		// The stub drops a lead whenever a leashed entity is let go, so after a tick the test
		// expects no such item.
		tick();
		assertEquals(0, count(EntityType.DROPPED_ITEM));
		assertTrue(fires(player));
	}

	@Test
	public void deathGameModeChangeOrDoubleJumpLetGoOfCreature() throws Exception {
		for (Event letGo : new Event[] {new PlayerDeathEvent(player), new PlayerGameModeChangeEvent(player), new PlayerToggleFlightEvent(player)}) {
			// hookPig asserts that firing works, so each let-go event must also free the player to
			// fire again.
			LivingEntity pig = hookPig();
			call(letGo);
			assertNull(pig.getLeashHolder());
		}
		assertTrue(fires(player));
	}

	@Test
	public void worldChangeLetsGoOfCreatureLeftBehind() throws Exception {
		LivingEntity pig = hookPig();
		player.teleport(new Location(new World(), 0, 0, 0));
		call(new PlayerChangedWorldEvent(player));
		assertNull(pig.getLeashHolder());
		tick();
		// count looks in the test's original world, where the pig and any dropped lead remain.
		assertEquals(0, count(EntityType.DROPPED_ITEM));
		LivingEntity other = pig(player.getWorld(), 10);
		hit(other, 0);
		assertSame(player, other.getLeashHolder());
	}

	@Test
	public void snappedLeashIsRemovedAndPlayerMayFireAgain() throws Exception {
		LivingEntity pig = hookPig();
		// The event is sent before the leash is cleared, and clearing drops a lead in the stub
		// that must be gone a tick later.
		call(new EntityUnleashEvent(pig));
		pig.setLeashHolder(null);
		tick();
		assertEquals(0, count(EntityType.DROPPED_ITEM));
		assertTrue(fires(player));
	}
}
