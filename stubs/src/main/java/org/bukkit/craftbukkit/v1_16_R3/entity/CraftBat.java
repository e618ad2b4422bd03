// Bukkit server API stand-in.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import org.bukkit.Location;
import org.bukkit.entity.Bat;

public class CraftBat extends Bat {
	public CraftBat(Location location) {
		super(location);
	}
}
