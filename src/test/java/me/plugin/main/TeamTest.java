package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeamTest {
	
	@TempDir
	File folder;
	
	@Test
	void reservedTeamNamesAreRefusedAndLeaveOtherNamesFree() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		assertTrue(server.run("ana: /equipo crear OK").contains("[ana] El nombre esta en uso"));
		assertTrue(server.run("ana: /equipo crear Lobos").contains("[ana actionbar] Se ha creado el equipo"));
	}
	
	@Test
	void movedBaseAndNewNameAreKeptAndTheTeamIsStillDeleted() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "ana: /equipo crear Lobos", "tp ana 10 70 10",
				"ana: /equipo configuracion base", "ana: /equipo configuracion nombre Osos", "bea: /equipo crear Gatos");
		assertTrue(server.run("ana: /menu").contains("Base del equipo: x: 10 y: 70 z: 10"));
		server.restart();
		server.run("join ana", "join bea", "wait 1");
		assertTrue(server.run("ana: 1hola").contains("[bea] [G][Osos] ana »» 1hola"));
		assertTrue(server.run("ana: /lugar base").contains("[ana] teleported to 10 70 10 world"));
		server.run("tp ana 20 70 20", "ana: /equipo configuracion base");
		assertTrue(server.run("ana: /equipo borrar").contains("El equipo ha sido borrado"));
		assertFalse(server.file("teams.json").contains("Osos"));
	}
}
