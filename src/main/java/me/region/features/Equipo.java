/*
 * Keeps the server's teams in the static LIST, rebuilt from the TEAMS JSON store, and answers
 * lookups by member, by name and for name availability. Each team owns a Jugadores list of member
 * UUID strings, a Permisos object, a location, a name and a random id. getJSON nests id, name,
 * world and coordinates under propiedades, beside jugadores and permisos, the same layout the JSON
 * constructor reads back. Saving and deleting write the store out and reload LIST.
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

public class Equipo{
	
	public static List<Equipo> LIST = new ArrayList<Equipo>();
	
	/**
	 * True when any team lists the player's UUID; getTeam below returns the first such team, or
	 * null.
	 */
	public static final boolean isInTeam(Player p) {
		
		for(Equipo e : LIST) {
			if(e.getJugadores().containsPLayer(p)) {
				return true;
			}
		}
		return false;
		
	}
	
	public static final Equipo getTeam(Player p) {
		
		for(Equipo e : LIST) {
			if(e.getJugadores().containsPLayer(p)) {
				return e;
			}
		}
		return null;
		
	}
	public static Equipo getTeamByName(String name) {
		for(Equipo z : LIST) {
			if(z.getName().equalsIgnoreCase(name)) {
				return z;
			}
		}
		return null;
	}
	
	/**
	 * Reports a name as taken if it is ok or deny in any letter case, or matches an existing team
	 * name ignoring case.
	 */
	public static boolean nameUsage(String name) {
		if(name.equalsIgnoreCase("ok") || name.equalsIgnoreCase("deny")) {
			return true;
		}
		for(Equipo z : LIST) {
			if(z.getName().equalsIgnoreCase(name)) {
				return true;
			}
		}		
		return false;
	}
	
	/**
	 * Builds new Equipo objects each time, so references held from before a reload are no longer
	 * the ones in LIST.
	 */
	public static final void LOAD_LIST(boolean mostrar) {
		LIST = new ArrayList<Equipo>();
		for(Object o : Main.TEAMS.getJson()) {
			if(o instanceof JSONObject) {				
				Equipo e = new Equipo((JSONObject) o);
				LIST.add(e);			
			}
		}
		if(mostrar) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+ Main.TEAMS.getJson().toString());
		}
		
		if(mostrar) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE+"[INFO] En el server hay un total de 'Equipos' de: "+LIST.size());
		}
	}
	
	private Jugadores jugadores;
	private Permisos permisos; 
	
	private Location location;
	
	private UUID _ID;
	
	private String name;
	
	public Equipo(String name, Location l) {
		this.setJugadores(new Jugadores());
		this.setPermisos(new Permisos());		
		this.setLocation(l);		
		this.set_ID(UUID.randomUUID());
		this.setName(name);
	}
	
	public Equipo(JSONObject obj) {
		// The member list from the JSON object is kept itself, not copied, so adding members also
		// changes that JSON data.
		this.setJugadores(new Jugadores((List<String>) obj.get("jugadores")));
		this.setPermisos(new Permisos((JSONObject) obj.get("permisos")));
		
		JSONObject propiedades = (JSONObject) obj.get("propiedades");
		this.set_ID(UUID.fromString(propiedades.get("_ID").toString()));
		this.setName(propiedades.get("name").toString());
		
		this.setLocation(new Location(
				Bukkit.getServer().getWorld(propiedades.get("world").toString()),
				Double.valueOf(propiedades.get("x").toString()),
				Double.valueOf(propiedades.get("y").toString()),
				Double.valueOf(propiedades.get("z").toString())	
				));
				
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}

	public Jugadores getJugadores() {
		return jugadores;
	}

	private void setJugadores(Jugadores jugadores) {
		this.jugadores = jugadores;
	}

	public Permisos getPermisos() {
		return permisos;
	}

	private void setPermisos(Permisos permisos) {
		this.permisos = permisos;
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

	private void set_ID(UUID _ID) {
		this._ID = _ID;
	}
	
	public JSONObject getJSON() {
		
		JSONObject myObj = new JSONObject();
		
		JSONObject permisos = this.getPermisos().getAllPlayersPerm();
		
		JSONObject propiedades = new JSONObject();
		// Coordinates are cut to whole numbers toward zero, so x 10.7 is stored as 10 and x -3.5
		// as -3; the JSON constructor reads them back as 10.0 and -3.0.
		propiedades.put("x", (int)this.location.getX());
		propiedades.put("y", (int)this.location.getY());
		propiedades.put("z", (int)this.location.getZ());
		propiedades.put("world", this.location.getWorld().getName());
		propiedades.put("_ID", this._ID.toString());	
		propiedades.put("name", this.name);
		
		myObj.put("propiedades",  propiedades);
		myObj.put("jugadores",  this.getJugadores().getJugadores());
		myObj.put("permisos",  permisos);
		
		return  myObj;		
	}
	
	public void saveJSON() {
		// A new id is appended and reported on the console. Otherwise the stored entry is replaced
		// by this team's JSON, so a new name or location is kept; either way LIST is reloaded.
		if(!Main.TEAMS.getJson().toString().contains(this.get_ID().toString())) {
			Main.TEAMS.getJson().add(this.getJSON());
			Main.TEAMS.saveJson();
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[INFO] Creando nueva team");
			LOAD_LIST(true);
		}else {
			// Every stored entry whose text contains the id is replaced, not just the first.
			for(int i=0; i< Main.TEAMS.getJson().size(); i++)
				if(Main.TEAMS.getJson().get(i).toString().contains(this.get_ID().toString()))
					Main.TEAMS.getJson().set(i, this.getJSON());
			Main.TEAMS.saveJson();
			LOAD_LIST(false);
		}
		
	}
	
	@SuppressWarnings("unlikely-arg-type")
	public void deleteTeam() {
		if(!Main.TEAMS.getJson().toString().contains(this.get_ID().toString())) {
			return;
		}
		for(int i=0;i <  Main.TEAMS.getJson().toArray().length;i++) {
			
			// Removal needs the stored text to equal this team's current JSON text exactly; only
			// the first match is removed.
			if(Main.TEAMS.getJson().toArray()[i].toString().equals(this.getJSON().toString())) {
				Main.TEAMS.getJson().remove(i);
				break;				
			}
		}
		Main.TEAMS.saveJson();
		LOAD_LIST(false);
	}
	
}
