// Bukkit server API stand-in.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {
	private final Arrow arrow;
	private final Entity hitEntity;
	private final Block hitBlock;

	public ProjectileHitEvent(Arrow arrow, Entity hitEntity, Block hitBlock) {
		this.arrow = arrow;
		this.hitEntity = hitEntity;
		this.hitBlock = hitBlock;
	}

	public Arrow getEntity() {
		return arrow;
	}

	public Entity getHitEntity() {
		return hitEntity;
	}

	public Block getHitBlock() {
		return hitBlock;
	}
}
