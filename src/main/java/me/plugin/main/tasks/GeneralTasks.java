package me.plugin.main.tasks;

import me.plugin.main.Main;

/**
 * Built by Main.setUp with the plugin. The plugin names no task for it, so it schedules nothing.
 */
public class GeneralTasks {
	
	public GeneralTasks(Main plugin) {
	}
}
