// Bukkit server API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * No reason, unlike Bukkit's event.
 */
public class EntityUnleashEvent extends Event {
	private final Entity entity;

	public EntityUnleashEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
