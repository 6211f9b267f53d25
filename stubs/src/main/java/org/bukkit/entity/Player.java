package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API: an online player.
 */
public class Player extends CommandSender {
	private final long lastPlayed;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location location = new Location();

	public Player(String name, long lastPlayed) {
		super(name);
		this.lastPlayed = lastPlayed;
	}

	public String getDisplayName() {
		return getName();
	}

	/** 0 the first time this name joins, else when it last left. */
	public long getLastPlayed() {
		return lastPlayed;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}
}
