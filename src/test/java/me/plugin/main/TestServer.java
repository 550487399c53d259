package me.plugin.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;

import spigot.Console;

/**
 * The stand-in server in a folder, with the plugin loaded from the build's classes by its
 * plugin.yml, driven by console lines.
 */
public class TestServer {
	
	private final File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Console console;
	
	public TestServer(File folder) {
		this.folder = folder;
		start();
	}
	
	/**
	 * Starts the server and enables the plugin; returns what that printed.
	 */
	public String start() {
		out.reset();
		server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		server.loadPlugin(new File("target/classes"));
		console = new Console(server);
		return out.toString(StandardCharsets.UTF_8);
	}
	
	/**
	 * Stops the server and starts it again in the same folder; returns what the start printed.
	 */
	public String restart() {
		server.stop();
		return start();
	}
	
	/**
	 * Runs the console lines; returns what they printed.
	 */
	public String run(String... lines) {
		out.reset();
		for(String line : lines) {
			console.run(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
	
	public String file(String name) throws IOException {
		return Files.readString(new File(folder, "plugins/SurvivalVillages/" + name).toPath());
	}
}
