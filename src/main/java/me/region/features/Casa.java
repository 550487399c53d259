/*
 * Holds one home: the owning player's UUID and name, a location and a random id made at creation.
 * The JSON constructor restores these from the keys world, x, y, z, playerUUID, playerName and
 * _ID.
 */
package me.region.features;

import java.util.UUID;

import me.plugin.main.Main;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public class Casa {
	
	/**
	 * Must be set before the JSON constructor runs, since it looks up the world through this
	 * plugin.
	 */
	public static Main plugin;
	
	private UUID playerUUID;
	private String playerName;
	private Location location;	
	private UUID _ID;		
	
	public Casa(Player player, Location location) {
		this.setPlayer(player.getUniqueId());	
		this.setLocation(location);
		this.setPlayerName(player.getName());
		this.set_ID(UUID.randomUUID());		
	}
	
	public Casa(JSONObject obj) {
		// If no loaded world has the stored name, getWorld gives null and the Location is built
		// with no world.
		this.setLocation(new Location(
				plugin.getServer().getWorld(obj.get("world").toString()),
				Double.valueOf(obj.get("x").toString()),
				Double.valueOf(obj.get("y").toString()),
				Double.valueOf(obj.get("z").toString())	
				));
		
		this.setPlayer(UUID.fromString(obj.get("playerUUID").toString()));
		this.setPlayerName(obj.get("playerName").toString());
		this.set_ID(UUID.fromString(obj.get("_ID").toString()));				
	}
	
	public UUID getPlayer() {
		return playerUUID;
	}

	public void setPlayer(UUID player) {
		this.playerUUID = player;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public UUID get_ID() {
		return _ID;
	}

	public void set_ID(UUID _ID) {
		this._ID = _ID;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
	
	

}
