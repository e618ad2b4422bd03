// Bukkit server API stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	private final World world;
	final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	/**
	 * This ignores the worlds, unlike Bukkit, which throws for two different worlds.
	 */
	public double distance(Location other) {
		return toVector().subtract(other.toVector()).length();
	}
}
