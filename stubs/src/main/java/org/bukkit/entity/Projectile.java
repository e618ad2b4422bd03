// Bukkit server API stand-in.
package org.bukkit.entity;

public interface Projectile {
	LivingEntity getShooter();
}
