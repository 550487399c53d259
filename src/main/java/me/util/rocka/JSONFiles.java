package me.util.rocka;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

import me.plugin.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * A JSON array kept in the plugin's data folder as <name>.json.
 */
public class JSONFiles {
	
	/**
	 * Set in Main.setUp before any file is made or read.
	 */
	public static Main plugin;
	
	/**
	 * Makes <name>.json holding an empty array when it is absent. An existing file is left as it is.
	 */
	public static void createJSONFile(String name) throws IOException {
		File file = new File(plugin.getDataFolder(), name + ".json");
		if(!file.exists()) {
			plugin.getDataFolder().mkdirs();
			Files.writeString(file.toPath(), new JSONArray().toJSONString());
		}
	}
	
	private File file;
	private JSONArray json;
	
	public JSONFiles(String name) throws IOException {
		this.file = new File(plugin.getDataFolder(), name + ".json");
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			this.json = (JSONArray) new JSONParser().parse(reader);
		} catch (ParseException e) {
			throw new IOException(file + ": " + e, e);
		}
	}
	
	/**
	 * The live array: callers add to it and remove from it, then call saveJson.
	 */
	public JSONArray getJson() {
		return json;
	}
	
	public void saveJson() {
		try {
			Files.writeString(file.toPath(), json.toJSONString());
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED+e.toString());
		}
	}
}
