// Bukkit server API stand-in.
package org.bukkit;

public enum Material {
	FISHING_ROD, LEAD, POTION
}
