// Bukkit server API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends LivingEntity {
	/** Titles, subtitles and messages sent. */
	public final List<String> sent = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(Location location) {
		super(location, EntityType.PLAYER);
	}

	public Player getPlayer() {
		return this;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	// Flight itself is not simulated.
	public void setFlying(boolean flying) {
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	/**
	 * The arrow stays at the player's location with no velocity, unlike a Bukkit launch, which
	 * sends it flying.
	 */
	public <T extends Arrow> T launchProjectile(Class<T> type) {
		return type.cast(new Arrow(getLocation(), this));
	}

	public void sendTitle(String title, String subtitle) {
		sent.add(title);
		sent.add(subtitle);
	}

	public void sendMessage(String message) {
		sent.add(message);
	}
}
