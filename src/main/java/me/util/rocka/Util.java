/*
 * Static helpers for zones, teams and chat: number and geometry checks, lookups over the shared
 * Zones.LIST and Equipo.LIST registries, and a clickable accept/deny line. Zone lookups read named
 * rules such as NAME, KEEP and SPAWN from getReglas(), and per-player permissions from
 * getPermisos().getPlayerPerm. The class keeps no fields, so each result reflects the registries
 * at call time.
 */
package me.util.rocka;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.region.features.Equipo;
import me.region.features.Region;
import me.region.features.Zones;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Util {
	
	/**
	 * Only strings that fit an int pass, so "3000000000", " 7" and null all give false.
	 */
	public static boolean isInt(String str) {
		try {		
		Integer.valueOf(str);
		return true;
		}catch(java.lang.NumberFormatException excepcion) {
		return false;
		}
		}
	
	/**
	 * Returns the x/z min corner in slots 0-2 and the max corner in slots 3-5. Each y stays with
	 * its own x. For example, (10,64,5, 2,70,9) gives [2,70,5, 10,64,9]. Equal x or z values fall
	 * into the first two cases.
	 */
	public static int[] getPoints(int x, int y, int z, int x2, int y2, int z2) {
		int[] point = new int[6];
		
		if(x >= x2 && z >= z2) {
			
			point[0] = x2;
			point[1] = y2;
			point[2] = z2;
			
			point[3] = x;
			point[4] = y;
			point[5] = z;

			return point;
		}else if(x2 >= x && z2 >= z){
			
			point[0] = x;
			point[1] = y;
			point[2] = z;
			
			point[3] = x2;
			point[4] = y2;
			point[5] = z2;
			
			return point;			
			
		}else if(x2 < x && z2 > z){

			point[0] = x2;
			point[1] = y2;
			point[2] = z;
			
			point[3] = x;
			point[4] = y;
			point[5] = z2;	
			
			return point;
			
		}else if(x2 > x && z2 < z){

			point[0] = x;
			point[1] = y;
			point[2] = z2;
			
			point[3] = x2;
			point[4] = y2;
			point[5] = z;
			
			return point;
		}
		return point;
	}
	/**
	 * Distance on the x/z plane only, ignoring height: (0,0) to (3,4) gives 5.0.
	 */
	public static double distaciaEntreDosPuntos(int x, int z, int x2, int z2) {
	
		return Math.sqrt(Math.pow((x2-x),2) + Math.pow((z2-z),2));
		}
	public static boolean isNameUsage(String name) {
		// "casa" and "base" are /lugar's own places, so they are always taken.
		if(name.toUpperCase().equals("casa".toUpperCase())|| name.toUpperCase().equals("base".toUpperCase())) {
			return true;
		}
		// Comparison ignores case through upper-casing, and zones without a NAME rule are skipped.
		for(Zones v : Zones.LIST) {
			if(v.getReglas().getOneRule("NAME") != null && v.getReglas().getOneRule("NAME").toUpperCase().equals(name.toUpperCase())) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Collects, in registry order, every zone where the player holds perm; the list is empty when
	 * none match.
	 */
	public static List<Zones> getPermisionVillages(String UUID, String perm) {
		List<Zones> zones = new ArrayList<Zones>();
		for(Zones z : Zones.LIST) {	
			if(z.getPermisos().getPlayerPerm( UUID,  perm)) {
				zones.add(z);
			}
		}
		return zones;
	}
	/**
	 * Returns only the first intersecting zone in registry order, or null; further overlaps go
	 * unreported.
	 */
	public static Zones getOverlappingRegion(Region region) {
		for(Zones z : Zones.LIST) {
			if(z.intersects(region)) {
				return z;
			}
		}
		return null;
	}
	/**
	 * Falls back to the zone ID text when no NAME rule is set.
	 */
	public static String getNameOrUUID(Zones z) {
		if(z.getReglas().getOneRule("NAME") != null) {
			return z.getReglas().getOneRule("NAME");
		}
		return z.get_ID().toString();	
	}
	public static List<String> getNamesOfPlayers(Collection< ? extends Player> players) {
		List<String> names = new ArrayList<String>();
		for(Player p : players) {
			names.add(p.getName());
		}
		return names;
	}
	
	/**
	 * True when any zone returned for p's position lacks p among its players, even if p belongs to
	 * another of those zones.
	 */
	public static boolean isZoneWithoutJugadores(Player p) {
		for(Zones z : Zones.getZonesCords(p)) {
			if(!z.getJugadores().containsPLayer(p)) {
				return true;
			}
		}
		return false;
	}
	public static boolean isZoneWithKeep(Player p) {
		for(Zones z : Zones.getZonesCords(p)) {
			// Boolean.valueOf is true only for "true" in any case, so a missing or other KEEP
			// value counts as off.
			if(Boolean.valueOf(z.getReglas().getOneRule("KEEP"))) {
				return true;
			}
		}
		return false;
	}
	@SuppressWarnings("deprecation")
	public static Location spawnPoint(Location p) {
		// Uses the first zone with a SPAWN rule; coordinates are parsed as ints, so
		// "10,64,-3,lobby" works but "1.5" throws NumberFormatException. Null when no zone has
		// one.
		for(Zones z : Zones.getZonesCords(p)) {			
			if(z.getReglas().getOneRule("SPAWN") != null) {
			// SPAWN rule format: x,y,z,world
			String[] cords = z.getReglas().getOneRule("SPAWN").split(",");
			return new Location(Bukkit.getWorld(cords[3]), Integer.valueOf(cords[0]), Integer.valueOf(cords[1]), Integer.valueOf(cords[2]));
			}
		}
		return null;
	}
	/**
	 * One clickable line: ✔ runs "<command> ok", and both " | " and ✘ run "<command> deny".
	 */
	public static TextComponent getRequestButtons(String command) {
		TextComponent ok = new TextComponent("✔");
		ok.setColor(ChatColor.GREEN);
		ok.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command+" ok"));
		TextComponent space = new TextComponent(" | ");
		space.setColor(ChatColor.YELLOW);
		space.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command+" deny"));
		TextComponent deny = new TextComponent("✘");
		deny.setColor(ChatColor.RED);
		deny.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command+" deny"));
		// The other parts become extras of ok, so sending the returned component shows the whole
		// line.
		ok.addExtra(space);
		ok.addExtra(deny);
		return ok;
	}
	/**
	 * Unlike getPermisionVillages, returns only the first matching team in Equipo.LIST order, or
	 * null.
	 */
	public static Equipo getPermisionTeams(String UUID, String perm) {
		for(Equipo e : Equipo.LIST) {	
			if(e.getPermisos().getPlayerPerm( UUID,  perm)) {
				return e;
			}
		}
		return null;
	}

}
