package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VillaTest {
	
	@TempDir
	File folder;
	
	@Test
	void villaListsItsSubcommandsAndRefusesAnUnknownOne() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		String usage = server.run("ana: /villa");
		assertTrue(usage.contains("[ana] /villa fundar <Nombre> - El comando para crear/fundar una Villa"), usage);
		assertTrue(usage.contains("[ana] /villa borrar <Villa> - El comando para borrar una villa"), usage);
		assertTrue(server.run("ana: /villa nada").contains("[ana] This SubCommand no exist!"));
	}
	
	@Test
	void fundarMakesASquareAroundThePlayerOwnedAndSaved() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "tp ana 200.7 70 -20");
		assertTrue(server.run("ana: /villa fundar Norte").contains("[ana] [INFO] La villa se ha creado!"));
		String regions = server.file("regions.json");
		assertTrue(regions.contains("\"x\":150") && regions.contains("\"z\":-70") && regions.contains("\"width\":100"), regions);
		assertTrue(regions.contains("\"TPAJUGADORES\":\"200,70,-20,world\"") && regions.contains("\"NAME\":\"Norte\""), regions);
		assertTrue(regions.contains("\"EXPLOSION\":\"true\"") && regions.contains("\"FIRE\":\"true\""), regions);
		assertTrue(regions.contains("\"OWNER\":true") && regions.contains("\"jugadores\":[\"" + org.bukkit.Server.uuidOf("ana") + "\"]"), regions);
	}
	
	@Test
	void casaAndBaseAreRefusedAsVillaNamesOnAnEmptyServer() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		assertTrue(server.run("ana: /villa fundar casa").contains("[ana] El nombre esta en uso!"));
		assertTrue(server.run("ana: /villa fundar BASE").contains("[ana] El nombre esta en uso!"));
	}
}
