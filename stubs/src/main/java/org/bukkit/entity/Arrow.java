// Bukkit server API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity implements Projectile {
	/**
	 * No setShooter here, unlike Bukkit's Arrow.
	 */
	private final LivingEntity shooter;

	public Arrow(Location location, LivingEntity shooter) {
		super(location, EntityType.ARROW);
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}
}
