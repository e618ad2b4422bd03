// Bukkit server API stand-in.
package org.bukkit.entity;

public enum EntityType {
	ARROW, BAT, DROPPED_ITEM, PIG, PLAYER
}
