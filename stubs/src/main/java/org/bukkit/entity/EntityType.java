// Bukkit server API stand-in.
package org.bukkit.entity;

public enum EntityType {
	ARROW, BAT, BOAT, DROPPED_ITEM, PIG, PLAYER
}
