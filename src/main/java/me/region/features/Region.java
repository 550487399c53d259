package me.region.features;

import java.awt.Rectangle;
import java.util.UUID;

import me.plugin.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.json.simple.JSONObject;

/**
 * A box in one world: a rectangle on x and z (the rectangle's Y is the world's z), from down to up
 * in height, with a random id.
 */
public class Region {
	
	/**
	 * Set in Main.setUp. Commands read the config through it and listeners schedule with it.
	 */
	public static Main plugin;
	
	private Rectangle rectangle;
	private int down;
	private int up;
	private World world;
	private UUID _ID;
	
	public Region(Rectangle rectangle, int down, int up, World world) {
		this.rectangle = rectangle;
		this.down = down;
		this.up = up;
		this.world = world;
		this._ID = UUID.randomUUID();
	}
	
	/**
	 * Reads the keys that Zones.getJSON writes: x, z, width, height, up, down, world and _ID.
	 */
	public Region(JSONObject propiedades) {
		this(new Rectangle(
				Integer.valueOf(propiedades.get("x").toString()),
				Integer.valueOf(propiedades.get("z").toString()),
				Integer.valueOf(propiedades.get("width").toString()),
				Integer.valueOf(propiedades.get("height").toString())),
				Integer.valueOf(propiedades.get("down").toString()),
				Integer.valueOf(propiedades.get("up").toString()),
				Bukkit.getWorld(propiedades.get("world").toString()));
		this._ID = UUID.fromString(propiedades.get("_ID").toString());
	}
	
	/**
	 * True for a point of the same world inside the rectangle, with y from down to up.
	 */
	public boolean contains(int x, int y, int z, World world) {
		return world.equals(this.world) && this.rectangle.contains(x, z) && y >= this.down && y <= this.up;
	}
	
	/**
	 * True when both regions share a world and some space.
	 */
	public boolean intersects(Region region) {
		return region.getWorld().equals(this.world) && this.rectangle.intersects(region.getRectangle())
				&& region.getDown() <= this.up && this.down <= region.getUp();
	}

	/**
	 * The same id is the same region, so lists kept from before a reload of LIST still match it.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Region && ((Region) o).get_ID().equals(this._ID);
	}

	@Override
	public int hashCode() {
		return this._ID.hashCode();
	}

	public Rectangle getRectangle() {
		return rectangle;
	}

	public int getDown() {
		return down;
	}

	public int getUp() {
		return up;
	}

	public void setUp(int up) {
		this.up = up;
	}

	public World getWorld() {
		return world;
	}

	public UUID get_ID() {
		return _ID;
	}
}
