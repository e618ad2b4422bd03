// Bukkit server API stand-in.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {
	private final EntityType type;
	private Location location;

	public Entity(Location location, EntityType type) {
		this.type = type;
		this.location = location;
		// Construction alone adds the entity to its world, whereas Bukkit spawns entities through
		// World.
		getWorld().getEntities().add(this);
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location to) {
		remove();
		location = to;
		getWorld().getEntities().add(this);
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}
}
