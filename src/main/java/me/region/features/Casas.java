/*
 * Keeps the server's homes in the static LIST, rebuilt from the HOMES JSON store by LOAD_LIST.
 * Saving and deleting edit that store, write it out, then reload LIST, so LIST reflects the store
 * after either call.
 */
package me.region.features;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.plugin.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

public final class Casas extends Casa{

	public static List<Casas> LIST = new ArrayList<Casas>();
	
	/**
	 * Replaces LIST with a new list of fresh objects, skipping entries that are not JSON objects;
	 * mostrar also prints the raw store and the count to the console.
	 */
	public static final void LOAD_LIST(boolean mostrar) {
		LIST = new ArrayList<Casas>();
		for(Object o : Main.HOMES.getJson()) {
			if(o instanceof JSONObject) {				
				Casas z = new Casas((JSONObject) o);
				LIST.add(z);			
			}
		}
		if(mostrar) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+ Main.HOMES.getJson().toString());
		}
		
		if(mostrar) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE+"[INFO] En el server hay un total de 'CASA' de: "+LIST.size());
		}
	}
	
	/**
	 * Returns the first home whose owner UUID matches, or null.
	 */
	public static final Casas getCasaByPlayer(UUID uuid) {
		
		for(Casas c : LIST) {
			if(c.getPlayer().toString().equals(uuid.toString())) {
				return c;
			}
		}		
		return null;
	}
	
	public Casas(Player player, Location location) {
		super(player, location);
	}
	
	public Casas(JSONObject obj) {
		super(obj);
	}
	
	public JSONObject getJSON() {
		
		JSONObject myObj = new JSONObject();
		
		myObj.put("world",  this.getLocation().getWorld().getName());
		myObj.put("x",  this.getLocation().getX());
		myObj.put("y",  this.getLocation().getY());
		myObj.put("z", this.getLocation().getZ());
		myObj.put("playerUUID", this.getPlayer().toString());
		myObj.put("playerName", this.getPlayerName());
		myObj.put("_ID", this.get_ID().toString());
		
		return  myObj;		
	}
	
	public void saveJSON() {
		// Presence is tested by searching the whole serialized store for the id text; an already
		// present home is not rewritten, only saved and reloaded.
		if(!Main.HOMES.getJson().toString().contains(this.get_ID().toString())) {
			Main.HOMES.getJson().add(this.getJSON());
			Main.HOMES.saveJson();
			LOAD_LIST(false);
		}else {
			Main.HOMES.saveJson();
			LOAD_LIST(false);
		}
		
	}
	
	@SuppressWarnings("unlikely-arg-type")
	public void deleteZone() {
		if(!Main.HOMES.getJson().toString().contains(this.get_ID().toString())) {
			return;
		}
		for(int i=0;i <  Main.HOMES.getJson().toArray().length;i++) {
			
			// An entry is removed only when its text equals this home's current JSON text, and
			// only the first such entry.
			if(Main.HOMES.getJson().toArray()[i].toString().equals(this.getJSON().toString())) {
				Main.HOMES.getJson().remove(i);
				break;
			}
		}
		Main.HOMES.saveJson();
		LOAD_LIST(false);
	}
	
}
