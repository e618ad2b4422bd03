// Bukkit server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.*;

/**
 * No hand; Bukkit's has getHand.
 */
public class PlayerInteractEntityEvent extends PlayerEvent {
	private final Entity clicked;

	public PlayerInteractEntityEvent(Player player, Entity clicked) {
		super(player);
		this.clicked = clicked;
	}

	public Entity getRightClicked() {
		return clicked;
	}
}
