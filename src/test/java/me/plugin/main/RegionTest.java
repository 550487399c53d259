package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegionTest {
	
	@TempDir
	File folder;
	
	@Test
	void dataGetShowsEachPartOfTheZone() {
		TestServer server = new TestServer(folder);
		server.run("join ana", "ana: /villa fundar Norte");
		assertTrue(server.run("ana: /region data get Norte reglas").contains("\"NAME\":\"Norte\""));
		assertTrue(server.run("ana: /region data get norte jugadores").contains("[ana] [" + org.bukkit.Server.uuidOf("ana") + "]"));
		assertTrue(server.run("ana: /region data get Norte permisos").contains("{\"OWNER\":true}"));
		assertTrue(server.run("ana: /region data get Norte propiedades").contains("\"width\":100"));
		assertTrue(server.run("ana: /region data get Sur reglas").contains("The zone can't delete! by name/UUID no exists in LIST"));
	}
}
