/*
 * Holds player UUIDs as strings, with Player overloads that convert to the UUID string.
 * appendPlayer skips a UUID already present, so adding through it keeps the list free of
 * duplicates.
 */
package me.region.features;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Jugadores {
	
	private List<String> list;
	
	public Jugadores() {
		this.list = new ArrayList<String>();
	}
	
	public Jugadores(List<String> list) {
		// Stores the given list itself, without a copy.
		this.list = list;
	}
	
	public void appendPlayer(String UUID) {
		if(this.list.contains(UUID)) {
			return;
		}
		this.list.add(UUID);
		
		
	}
	
	public void popPlayer(String UUID) {
		if(!this.list.contains(UUID)) {
			return;
		}
		// With a String argument this is remove(Object), dropping the first equal entry rather
		// than an index.
		this.list.remove(UUID);
	}
	
	public boolean containsPLayer(String UUID) {
		return this.list.contains(UUID);
	}

	public List<String> getJugadores() {
		return list;
	}

	public boolean containsPLayer(Player p) {	
		return this.containsPLayer(p.getUniqueId().toString());
	}
	
	public void appendPlayer(Player p) {
		this.appendPlayer(p.getUniqueId().toString());
	}
	
	public void popPlayer(Player p) {
		this.popPlayer(p.getUniqueId().toString());
	}
	
}
