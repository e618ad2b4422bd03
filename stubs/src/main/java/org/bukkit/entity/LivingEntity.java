// Bukkit server API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;

public class LivingEntity extends Entity {
	private Entity leashHolder;

	public LivingEntity(Location location, EntityType type) {
		super(location, type);
	}

	public Entity getLeashHolder() {
		return leashHolder;
	}

	public void setLeashHolder(Entity holder) {
		if (holder == null && leashHolder != null) {
			new Item(getLocation(), new ItemStack(Material.LEAD));
		}
		leashHolder = holder;
	}

	/**
	 * Zero or less removes the entity at once; Bukkit throws below zero and otherwise sets the
	 * health.
	 */
	public void setHealth(double health) {
		if (health <= 0) {
			setLeashHolder(null);
			remove();
		}
	}

	// Sound, looks, AI and damage have no part in this stand-in.
	public void setAI(boolean ai) {
	}

	public void setSilent(boolean silent) {
	}

	public void setInvisible(boolean invisible) {
	}

	public void setInvulnerable(boolean invulnerable) {
	}
}
