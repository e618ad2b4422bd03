// Bukkit server API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.craftbukkit.v1_16_R3.entity.CraftBat;
import org.bukkit.entity.Entity;

public class World {
	private final List<Entity> entities = new ArrayList<>();

	/**
	 * This returns the live list that Entity edits, whereas Bukkit returns a copy.
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity entity : entities) {
			Location at = entity.getLocation();
			if (Math.abs(at.x - location.x) <= x && Math.abs(at.y - location.y) <= y && Math.abs(at.z - location.z) <= z) {
				near.add(entity);
			}
		}
		return near;
	}

	/** Bats alone, of the server's own class. */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		return type.cast(new CraftBat(location));
	}
}
