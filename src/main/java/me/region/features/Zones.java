package me.region.features;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.plugin.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

/****************************************************************************
 * Representation of the protected region. Contains all features of the protected region
 *****************************************************************************/

@SuppressWarnings("unchecked")
public class Zones extends Areas{

	/**
	 * LOAD_LIST replaces this list instead of clearing it. Any list or zone fetched earlier goes
	 * stale after a reload.
	 */
	public static List<Zones> LIST = new ArrayList<>();

	/**
	 * Throws IllegalArgumentException when no zone has this id, as UUID.fromString does for text that
	 * is not an id, so the callers' one catch answers both.
	 */
	public static Zones getZoneUUID(UUID uuid) {
		for (Zones z : LIST)
			if(z.get_ID().equals(uuid))
				return z;
		throw new IllegalArgumentException("No zone " + uuid);

	}

	/**
	 * Matching ignores case, zones without a NAME rule are skipped, and the first match wins.
	 */
	public static Zones getZoneByName(String name){
		for (Zones z : LIST)
			if(z.getReglas().getOneRule("NAME") != null)
				if(z.getReglas().getOneRule("NAME").toUpperCase().equals(name.toUpperCase()))
					return z;
		return null;
	}

	/****************************************************************************
	 * Rebuilds LIST from the stored regions json.
	 * @param consoleMsgText whether to print the json and the zone count to the console
	 *****************************************************************************/
	public final static void LOAD_LIST(boolean consoleMsgText) {

		LIST = new ArrayList<>();

		for (Object p : Main.REGIONS.getJson())
			if(p instanceof JSONObject) {
				Zones z = new Zones((JSONObject) p);
				LIST.add(z);
			}

		if(consoleMsgText)
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+Main.REGIONS.getJson().toString());

		if(consoleMsgText)
			Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE+"[INFO] En el server hay un total de 'Zones' de: "+LIST.size());
	}

	public final static void LOAD_LIST() {

		LIST = new ArrayList<>();

		for (Object p : Main.REGIONS.getJson())
			if(p instanceof JSONObject) {
				Zones z = new Zones((JSONObject) p);
				LIST.add(z);
			}

		Bukkit.getConsoleSender().sendMessage(ChatColor.LIGHT_PURPLE+"[INFO] En el server hay un total de 'Zones' de: "+LIST.size());
	}

	public static List<Zones> getZonesCords(int x,int y, int z, World world){
		List<Zones> zones = new ArrayList<>();
		for(Zones zone : LIST)
			if(zone.contains(x, y, z, world))
				zones.add(zone);
		return zones;
	}

	public static List<Zones> getZonesCords(Location l){
		int x = l.getBlockX();
		int y = l.getBlockY();
		int z = l.getBlockZ();
		World world = l.getWorld();

		List<Zones> zones = new ArrayList<>();
		for(Zones zone : LIST)
			if(zone.contains(x, y, z, world))
				zones.add(zone);
		return zones;
	}

	public static List<Zones> getZonesCords(Player player){

		List<Zones> zones = new ArrayList<>();
		Location l = player.getLocation();

		for(Zones zone : LIST)
			if(zone.contains(l.getBlockX(), l.getBlockY(), l.getBlockZ(), l.getWorld()))
				zones.add(zone);
		return zones;

	}

	/** is zone
	 *
	 * @param l
	 *
	 * @return true if the location lies inside any zone, false otherwise
	 */
	public static boolean isZone(Location l)
	{

		for(Zones zone : LIST)
			if(zone.contains(l.getBlockX(), l.getBlockY(), l.getBlockZ(), l.getWorld()))
				return true;
			return false;
	}

	public Zones(Rectangle r , int down, int up, World world) {
		super(r,down,up,world, new Jugadores());
	}

	/**
	 * Reads the same four keys that getJSON writes: propiedades, jugadores, reglas and permisos.
	 */
	public Zones(JSONObject obj) {
		super((JSONObject) obj.get("propiedades") ,  new Jugadores((List<String>) obj.get("jugadores")) ,  new Reglas((JSONObject) obj.get("reglas")), new Permisos((JSONObject) obj.get("permisos")));
	}

	public JSONObject getJSON() {
		JSONObject myObj = new JSONObject();

		JSONObject reglas = getReglas().getAllRules();
		JSONObject permisos = getPermisos().getAllPlayersPerm();
		JSONObject propiedades = new JSONObject();

		// The rectangle's Y holds the world Z coordinate.
		propiedades.put("x",(int) getRectangle().getX());
		propiedades.put("z",(int) getRectangle().getY());
		propiedades.put("width",(int) getRectangle().getWidth());
		propiedades.put("height",(int) getRectangle().getHeight());
		propiedades.put("up",getUp());
		propiedades.put("down",getDown());
		propiedades.put("world", getWorld().getName());
		propiedades.put("_ID", get_ID().toString());

		myObj.put("propiedades", propiedades);
		myObj.put("reglas", reglas);
		myObj.put("permisos", permisos);
		myObj.put("jugadores", getJugadores().getJugadores());

		return myObj;
	}

	public void saveJSON() {
		// Existence is a substring search for the ID across the whole serialized json. An existing
		// entry is replaced by this zone's JSON, so a changed property such as up is kept.
		if(!Main.REGIONS.getJson().toString().contains(get_ID().toString())) {
			Main.REGIONS.getJson().add(this.getJSON());
			Main.REGIONS.saveJson();
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"[INFO] Creando nueva zona");
			LOAD_LIST();
		}else {
			for(int i=0; i< Main.REGIONS.getJson().size(); i++)
				if(Main.REGIONS.getJson().get(i).toString().contains(get_ID().toString()))
					Main.REGIONS.getJson().set(i, this.getJSON());
			Main.REGIONS.saveJson();
			LOAD_LIST(false);
		}
	}

	public void deleteZone() {

		if(!Main.REGIONS.getJson().toString().contains(get_ID().toString()))return;
		for(int i=0; i< Main.REGIONS.getJson().toArray().length; i++) {
			// An entry is removed only if its text equals this zone's current serialization. If
			// none matches, the json is saved and reloaded unchanged.
			if(Main.REGIONS.getJson().toArray()[i].toString().equals(this.getJSON().toString())) {
				Main.REGIONS.getJson().remove(i);
				// Stopping here matters because removal shifts the later indices.
				break;
			}
		}
		Main.REGIONS.saveJson();
		LOAD_LIST();
	}

}
