/*
 * Bukkit plugin entry point that, on enable, logs to the console, runs setup, then registers the
 * command executors and event listeners. Setup stores this plugin in static holders, creates the
 * four JSON storage files and a default config, opens the four static JSONFiles handles, and loads
 * the zone, home and team lists. Setup runs before registration, so the lists are filled by the
 * time commands such as /lugar read them.
 */
package me.plugin.main;

import java.io.File;
import java.io.IOException;

import me.plugin.main.commands.CommandChange;
import me.plugin.main.commands.CommandEquipo;
import me.plugin.main.commands.CommandFijar;
import me.plugin.main.commands.CommandHelp;
import me.plugin.main.commands.CommandIr;
import me.plugin.main.commands.CommandMenu;
import me.plugin.main.commands.CommandRegion;
import me.plugin.main.commands.CommandTpa;
import me.plugin.main.commands.CommandVilla;
import me.plugin.main.events.listener.ChatEvents;
import me.plugin.main.events.listener.EventsZonesRules;
import me.plugin.main.events.listener.GeneralEvents;
import me.plugin.main.events.listener.MenuEvents;
import me.plugin.main.tasks.GeneralTasks;
import me.region.features.Casa;
import me.region.features.Casas;
import me.region.features.Equipo;
import me.region.features.Region;
import me.region.features.Zones;
import me.util.rocka.JSONFiles;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	/**
	 * Static handles shared across the program; they stay null until setUp reaches its assignments
	 * below.
	 */
	public static JSONFiles REGIONS;
	public static JSONFiles TEAMS;
	public static JSONFiles HOMES;
	public static JSONFiles SHOP;

	
	@Override
    public void onEnable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN+"Inicio");
		Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA+"CREATE BY IG/DS: @plugin.dev");
		// An IOException is only printed in red. Commands and listeners are still registered
		// afterwards, even if some handles or lists were never set.
		try {
			setUp();
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED+e.toString());
		}
		registerCommands();
		registroEventos();
		
	}
	
	@Override
    public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"Fin");
	}
	
	public void setUp() throws IOException{
		// These static plugin references are assigned first, ahead of the task, file creation and
		// list loading that follow.
		JSONFiles.plugin = this;
		Region.plugin = this;
		Casa.plugin = this;
		new GeneralTasks(this);
		
		JSONFiles.createJSONFile("regions");
		JSONFiles.createJSONFile("teams");
		JSONFiles.createJSONFile("homes");
		JSONFiles.createJSONFile("shop");

		
		File config = new File(getDataFolder(),"config.yml");
		// Defaults are copied only when config.yml is absent, so an existing file with edits is
		// left untouched.
		if(!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}	
		
		REGIONS = new JSONFiles("regions");
		TEAMS = new JSONFiles("teams");
		HOMES = new JSONFiles("homes");
		SHOP = new JSONFiles("shop");

		/**
		 * Crea una lista con las listas de las villas, teams y casas, ademas de leer los archivos json
		 */
		Zones.LOAD_LIST(true);
		Casas.LOAD_LIST(true);
		Equipo.LOAD_LIST(true);

	}
	
	/**
	 * Each name must be declared in the plugin descriptor. Otherwise getCommand returns null and
	 * setExecutor throws, stopping the remaining registrations.
	 */
	public void registerCommands() {
		getCommand("region").setExecutor(new CommandRegion());
		getCommand("villa").setExecutor(new CommandVilla());
		getCommand("lugar").setExecutor(new CommandIr());
		getCommand("tpa").setExecutor(new CommandTpa());
		getCommand("fijar").setExecutor(new CommandFijar());
		getCommand("menu").setExecutor(new CommandMenu());
		getCommand("change").setExecutor(new CommandChange());
		getCommand("help").setExecutor(new CommandHelp());
		getCommand("equipo").setExecutor(new CommandEquipo());
	}
	
	/**
	 * Each listener is registered with this plugin as its owner, so Bukkit drops them when the
	 * plugin is disabled.
	 */
	public void registroEventos() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new GeneralEvents(), this);
		pm.registerEvents(new EventsZonesRules(), this);
		pm.registerEvents(new MenuEvents(),this);	
		pm.registerEvents(new ChatEvents(),this);		
	}
}
