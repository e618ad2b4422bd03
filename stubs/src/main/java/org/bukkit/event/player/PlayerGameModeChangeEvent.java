// Bukkit server API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerGameModeChangeEvent extends PlayerEvent {
	public PlayerGameModeChangeEvent(Player player) {
		super(player);
	}
}
