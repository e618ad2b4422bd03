/*
 * Implements a grappling cable for players holding the named gear item. A right-click fires an
 * arrow and marks the player in throwed. When that arrow lands within range, onHit records an
 * anchor and grants flight permission: either a block with a hidden leashed bat, or a leashed
 * living entity. Further right-clicks, or right-clicking the anchor, call boostPlayer, which
 * spends gas from lore-tagged items and launches the player toward the anchor. Toggling flight,
 * death, or a game mode or world change releases the anchor, and destroyCable clears the dropped
 * lead and the state.
 */
package eu.syradex.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftBat;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityUnleashEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class ManeuvergearListener implements Listener {
	
	/**
	 * Players with a cable out, added when the arrow is fired; while a player is in it,
	 * right-clicks boost instead of shooting again.
	 */
	private static ArrayList<Player> throwed = new ArrayList<>();
	/**
	 * Anchor block location per player; a hidden bat spawned there holds the other end of the
	 * lead.
	 */
	private static HashMap<Player, Location> thrownOnBlock = new HashMap<>();
	/**
	 * Living entity leashed to the player; its current location is read on each boost.
	 */
	private static HashMap<Player, LivingEntity> thrownOnEntity = new HashMap<>();
	/**
	 * Multiplier on the unit direction vector, so each boost sets a velocity of length 2.
	 */
	private static int boost = 2;
	/**
	 * Maximum range in blocks; hits at 60 or more are discarded.
	 */
	private static int distance = 60;
	
	@EventHandler
	private void onThrow(PlayerInteractEvent e) {
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			if(e.getHand().equals(EquipmentSlot.HAND)){
				if(e.getPlayer().getInventory().getItemInMainHand().hasItemMeta() && e.getPlayer().getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase("§l3D MANEUVER GEAR")){
					Player p = e.getPlayer();
					if(!(p.getGameMode() == GameMode.CREATIVE)) {
						if(!throwed.contains(p)) {
							throwed.add(p);
							p.launchProjectile(Arrow.class);
							// After 200 ticks the player may shoot again unless the arrow produced
							// an anchor, so a missed shot does not lock the gear.
							Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
								
								@Override
								public void run() {
									if(!thrownOnBlock.containsKey(p)&& !thrownOnEntity.containsKey(p)) {
										throwed.remove(p);
									}
									
								}
							}, 200);
						} else {
							if(thrownOnBlock.containsKey(p)) {
								boostPlayer(p, thrownOnBlock.get(p));
							} else if(thrownOnEntity.containsKey(p)) {
								boostPlayer(p, thrownOnEntity.get(p).getLocation());
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Releases any anchor on death: living entities within one block of it are unleashed and cable
	 * cleanup is scheduled for each.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity().getPlayer();
		if(throwed.contains(p)) {
			throwed.remove(p);
		}
		if(thrownOnEntity.containsKey(p)) {
			Location loc = thrownOnEntity.get(p).getLocation();
			for(Entity ent : p.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
				if(!(ent instanceof LivingEntity)) continue;
				LivingEntity livingEntity = (LivingEntity) ent;
				livingEntity.setLeashHolder(null);
				destroyCable(p,loc);
				thrownOnEntity.remove(p);
				
			}
		}
		if(thrownOnBlock.containsKey(p)) {
			Location loc = thrownOnBlock.get(p);
			for(Entity ent : p.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
				if(!(ent instanceof LivingEntity)) continue;
				LivingEntity livingEntity = (LivingEntity) ent;
				livingEntity.setLeashHolder(null);
				destroyCable(p,loc);
				thrownOnBlock.remove(p);
			}
		}
	}
	/**
	 * Same teardown as on death, so a game mode switch never leaves a cable attached.
	 */
	@EventHandler
	public void onGameModeChange(PlayerGameModeChangeEvent e) {
		Player p = e.getPlayer();
		if(throwed.contains(p)) {
			throwed.remove(p);
		}
		if(thrownOnEntity.containsKey(p)) {
			Location loc = thrownOnEntity.get(p).getLocation();
			for(Entity ent : p.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
				if(!(ent instanceof LivingEntity)) continue;
				LivingEntity livingEntity = (LivingEntity) ent;
				livingEntity.setLeashHolder(null);
				destroyCable(p,loc);
				thrownOnEntity.remove(p);
				
			}
		}
		if(thrownOnBlock.containsKey(p)) {
			Location loc = thrownOnBlock.get(p);
			for(Entity ent : p.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
				if(!(ent instanceof LivingEntity)) continue;
				LivingEntity livingEntity = (LivingEntity) ent;
				livingEntity.setLeashHolder(null);
				destroyCable(p,loc);
				thrownOnBlock.remove(p);
			}
		}
	}
	/**
	 * Only arrows from players in throwed without an anchor count; other arrows behave normally.
	 */
	@EventHandler
	private void onHit(ProjectileHitEvent e) {
		if(e.getEntity().getShooter() instanceof Player) {
			Player p = (Player) e.getEntity().getShooter();
			if(e.getEntity() instanceof Arrow && throwed.contains(p) && !thrownOnBlock.containsKey(p) && !thrownOnEntity.containsKey(p)){
				Arrow arrow = (Arrow) e.getEntity();
				// Block hit: an AI-less, silent, invisible, invulnerable bat is spawned at the
				// block and leashed to the player.
				if((e.getHitBlock() != null) && e.getHitEntity() == null) {
					if(!(p.getLocation().distance(e.getHitBlock().getLocation()) >= distance)) {
						thrownOnBlock.put(p, e.getHitBlock().getLocation());
						Bat bat = p.getWorld().spawn(e.getHitBlock().getLocation(), Bat.class);
						bat.setAI(false);
						bat.setSilent(true);
						bat.setInvisible(true);
						bat.setInvulnerable(true);
						bat.setLeashHolder(p);
						// Flight permission makes a later double-jump arrive as a toggle-flight
						// event, which onFlightAttempt uses as the release action.
						p.setAllowFlight(true);
					} else {
						// Out of range: the shot is dropped and the player may fire again at once.
						throwed.remove(p);
					}
				}				
				else if(e.getHitEntity() instanceof LivingEntity && e.getHitBlock() == null) {
					if(!(p.getLocation().distance(e.getHitEntity().getLocation()) >= distance)) {
						LivingEntity entity = (LivingEntity) e.getHitEntity();
						entity.setLeashHolder(p);
						thrownOnEntity.put(p, entity);
						p.setAllowFlight(true);
					} else {
						throwed.remove(p);
					}
				}
			// The arrow is removed whether or not an anchor resulted.
			arrow.remove();
			}
		}
	}
	@EventHandler
	private void onUnleash(EntityUnleashEvent e) {
		// When a player holding an anchor loses a leashed entity, the dropped lead is cleared and
		// the state reset one tick later.
		LivingEntity livingEntity = (LivingEntity) e.getEntity();
		if(livingEntity.getLeashHolder() instanceof Player) {					
			Player p = (Player) livingEntity.getLeashHolder();
			if(thrownOnBlock.containsKey(p) || thrownOnEntity.containsKey(p)) {
				destroyCable(p, livingEntity.getLocation());
			}
		}
	}
	@EventHandler
	public void onFlightAttempt(PlayerToggleFlightEvent e) {
		Player p = e.getPlayer();
		if(!(p.getGameMode() == GameMode.CREATIVE)) {
			if(p.getAllowFlight()) {
				e.setCancelled(true);
				p.setAllowFlight(false);
				p.setFlying(false);
				if(thrownOnBlock.containsKey(p)) {
					Location loc = thrownOnBlock.get(p);
					// Block anchor: the bat near the anchor is killed before destroyCable removes
					// lead items there.
					for(Entity ent : p.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
						if(ent instanceof CraftBat) {
							LivingEntity livingEntity = (LivingEntity) ent;
							livingEntity.setHealth(0);
						}
					}
					destroyCable(p, loc);
				} else if (thrownOnEntity.containsKey(p)) {
					Location loc = thrownOnEntity.get(p).getLocation();
					// Entity anchor: nearby living entities are unleashed and the state is cleared
					// directly, not through destroyCable.
					for(Entity ent : p.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
						if(!(ent instanceof LivingEntity)) continue;
						LivingEntity livingEntity = (LivingEntity) ent;
						livingEntity.setLeashHolder(null);
						throwed.remove(p);
						thrownOnBlock.remove(p);
						thrownOnEntity.remove(p);
					}					
				}
			}
		}
	}
	@EventHandler
	private void onInteract(PlayerInteractEntityEvent e) {
		// Right-clicking the leashed entity, or any bat while block-anchored, boosts the player
		// and cancels the normal interaction.
		Player p = e.getPlayer();
		if(thrownOnEntity.containsKey(p)) {
			Entity rightclicked = e.getRightClicked();
			LivingEntity entity = thrownOnEntity.get(e.getPlayer());
			if(rightclicked.equals(entity)) {
				e.setCancelled(true);
				boostPlayer(p, thrownOnEntity.get(p).getLocation());
			}
		} else if (e.getRightClicked() instanceof CraftBat && thrownOnBlock.containsKey(p)) {
			e.setCancelled(true);
			boostPlayer(p, thrownOnBlock.get(p));
		}
	}
	
	/**
	 * Distance is rounded to hundredths, then integer-divided, so it ends in whole blocks: 12.345
	 * gives round(1234.5) = 1235, then 1235 / 100 = 12.
	 */
	private static void boostPlayer(Player p, Location to) {
		Vector v = to.toVector().subtract(p.getLocation().toVector());
		long distance = Math.round(p.getLocation().distance(to)*100)/100;
		// The first pass gathers every gas value so that the lowest can be chosen.
		List<Integer> gas = new ArrayList<>();
		if(p.getInventory().contains(Material.POTION)) {
			for(ItemStack items : p.getInventory().getContents()) {
				if(items != null) {
					if(items.getItemMeta().getDisplayName().equalsIgnoreCase("§5§lGas")) {
						if(items.getItemMeta().hasLore()) {
							ItemMeta meta = items.getItemMeta();
							// Splitting on a section sign plus any character isolates the number:
							// "§5§lGas: §5120§lL" yields "", "", "Gas: ", "120", "L", and index 3
							// is 120.
							int gasValue = Integer.valueOf(meta.getLore().get(0).split("§.")[3]);
							gas.add(gasValue);
						}
					}
				}
			}
			// Ascending order puts the smallest value at index 0.
			gas.sort(Comparator.naturalOrder());
				
			for(ItemStack items : p.getInventory().getContents()) {
				if(items != null) {
					if(items.getItemMeta().getDisplayName().equalsIgnoreCase("§5§lGas")) {
						if(items.getItemMeta().hasLore()) {
							ItemMeta meta = items.getItemMeta(); 
							int gasValue =  Integer.valueOf(meta.getLore().get(0).split("§.")[3]);
							// Every gas item holding the smallest value is charged and sets the
							// velocity. If that value is zero or below, the item is reset to 0 and
							// the boost ends with a message.
							if(gasValue == gas.get(0)) {
								if(items.getItemMeta().hasLore()) {
									if(gasValue <= 0) {
										meta.setLore(Arrays.asList("§5§lGas: §50§lL"));
										items.setItemMeta(meta);
										p.sendTitle("§5Gas","§0x §cEMTY §0x");
										p.sendMessage("§0x §cYou need Gas! §0x");
										return;										
									}																
									// The cost equals the whole-block distance, checked only
									// before subtracting, so 10 minus 12 leaves -2 and the next
									// boost is refused.
									gasValue -= distance;
									meta.setLore(Arrays.asList("§5§lGas: §5"+gasValue+"§lL"));
									items.setItemMeta(meta);
									// Normalizing keeps the speed independent of distance; only
									// the direction comes from v.
									p.setVelocity(v.normalize().multiply(boost));
								}
							}
						}
					}
				}
			}
		} else {
			// Without any potion in the inventory, no gas is read and the player only gets a
			// warning.
			p.sendTitle("§5Gas","§0x §cLEER §0x");
			p.sendMessage("§0x §cDu hast kein Gas! §0x");
		}
	}
	@EventHandler
	public void onChangeWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if(throwed.contains(p)) {
			throwed.remove(p);
		}
		if(thrownOnEntity.containsKey(p)) {
			Location loc = thrownOnEntity.get(p).getLocation();
			for(Entity ent : loc.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
				if(!(ent instanceof LivingEntity)) continue;
				LivingEntity livingEntity = (LivingEntity) ent;
				livingEntity.setLeashHolder(null);
				destroyCable(p,loc);
				thrownOnEntity.remove(p);				
			}
		}
		if(thrownOnBlock.containsKey(p)) {
			// Block anchors only schedule cleanup and drop the entry, without unleashing the bat.
			Location loc = thrownOnBlock.get(p);
			destroyCable(p,loc);
			thrownOnBlock.remove(p);
		}
	}
	/**
	 * One tick later, removes lead items lying within one block of loc. The player's three state
	 * entries are cleared only if such an item is found.
	 */
	private static void destroyCable(Player p, Location loc) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				for(Entity ent : loc.getWorld().getNearbyEntities(loc, 1, 1, 1)) {
					if(ent.getType().equals(EntityType.DROPPED_ITEM)) {
						Item item = (Item) ent;
						if(item.getItemStack().getType().equals(Material.LEAD)) {
							ent.remove();
							throwed.remove(p);
							thrownOnBlock.remove(p);
							thrownOnEntity.remove(p);
						}
					}
				}
			}
		}, 1);
	}
}
