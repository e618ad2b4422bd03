// Bukkit server API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Bat extends LivingEntity {
	public Bat(Location location) {
		super(location, EntityType.BAT);
	}
}
