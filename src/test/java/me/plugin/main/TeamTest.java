/*
 * Drives /equipo crear, configuracion, invitar, expulsar and borrar and /lugar base on a
 * TestServer, checking the messages and teams.json. Renames and moved bases must survive a
 * restart, and invitations are answered with ok or deny like /tpa requests.
 */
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
		// OK is refused as in use although no team exists yet, while Lobos is accepted.
		assertTrue(server.run("ana: /equipo crear OK").contains("[ana] El nombre esta en uso"));
		assertTrue(server.run("ana: /equipo crear Lobos").contains("[ana actionbar] Se ha creado el equipo"));
	}
	
	@Test
	void movedBaseAndNewNameAreKeptAndTheTeamIsStillDeleted() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "ana: /equipo crear Lobos", "tp ana 10 70 10",
				"ana: /equipo configuracion base", "ana: /equipo configuracion nombre Osos", "bea: /equipo crear Gatos");
		assertTrue(server.run("ana: /menu").contains("Base del equipo: x: 10 y: 70 z: 10"));
		assertTrue(server.run("ana: /equipo configuracion nombre gatos").contains("[ana] El nombre esta en uso"));
		// NombreMuyLargoDeEquipo has 22 characters, over the 16 allowed.
		assertTrue(server.run("ana: /equipo configuracion nombre NombreMuyLargoDeEquipo").contains("[ana] El nombre tiene mas de 16 caracteres"));
		server.restart();
		server.run("join ana", "join bea", "wait 1");
		// After the restart the new name shows in chat and the moved base is used, so both were
		// saved.
		assertTrue(server.run("ana: 1hola").contains("[bea] [G][Osos] ana »» 1hola"));
		assertTrue(server.run("ana: /lugar base").contains("[ana] teleported to 10 70 10 world"));
		// The base is moved once more before deleting, and the team must still leave teams.json.
		server.run("tp ana 20 70 20", "ana: /equipo configuracion base");
		assertTrue(server.run("ana: /equipo borrar").contains("El equipo ha sido borrado"));
		assertFalse(server.file("teams.json").contains("Osos"));
	}
	
	@Test
	void crearRefusesInATeamInAnotherOnesZoneALongOrUsedName() {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "ana: /villa fundar Norte", "ana: /equipo crear Lobos");
		// ana is refused first for already being in a team.
		assertTrue(server.run("ana: /equipo crear Osos").contains("[ana] Estas en un equipo"));
		// bea is refused while standing in ana's Norte; moving to -50.5 64 0 lets the name checks
		// run.
		assertTrue(server.run("bea: /equipo crear Osos").contains("[bea] Estas en una zona que no es tuya"));
		server.run("tp bea -50.5 64 0");
		assertTrue(server.run("bea: /equipo crear NombreMuyLargoDeEquipo").contains("[bea] El nombre tiene mas de 16 caracteres"));
		// LOBOS matches Lobos ignoring case.
		assertTrue(server.run("bea: /equipo crear LOBOS").contains("[bea] El nombre esta en uso"));
	}
	
	@Test
	void invitarOkJoinsAndDenyTellsTheOwner() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "join cris", "ana: /equipo crear Lobos");
		// bea owns no team and has no pending invite.
		assertTrue(server.run("bea: /equipo invitar cris").contains("[bea actionbar] No eres dueño de ningun equipo"));
		assertTrue(server.run("bea: /equipo invitar ok").contains("[bea actionbar] No tienes ninguna solicitud!"));
		assertTrue(server.run("ana: /equipo invitar bea").contains("[bea] ✔{/equipo invitar ok} |{/equipo invitar deny} ✘{/equipo invitar deny}"));
		// A second invite to the same player is refused while the first waits.
		assertTrue(server.run("ana: /equipo invitar bea").contains("[ana actionbar] Ya le mandaste una solicitud!"));
		assertTrue(server.run("bea: /equipo invitar ok").contains("[ana actionbar] El jugador bea se ha unido!"));
		assertTrue(server.file("teams.json").contains(org.bukkit.Server.uuidOf("bea").toString()));
		// Once bea joined, a new invite says she is already in a team.
		assertTrue(server.run("ana: /equipo invitar bea").contains("[ana actionbar] Ese jugador ya esta en un equipo!"));
		server.run("ana: /equipo invitar cris");
		assertTrue(server.run("cris: /equipo invitar deny").contains("[ana actionbar] El jugador cris ha denegado tu solicitud!"));
		// Denying leaves cris with no team, so /lugar base has nowhere to go.
		assertTrue(server.run("cris: /lugar base").contains("[cris actionbar] Aun no tines equipo"));
	}
	
	@Test
	void theOwnerExpelsAMemberAndDeletesTheTeam() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "ana: /equipo crear Lobos", "ana: /equipo invitar bea", "bea: /equipo invitar ok");
		assertTrue(server.run("bea: /equipo expulsar ana").contains("[bea actionbar] No eres dueño de ningun equipo"));
		assertTrue(server.run("ana: /equipo expulsar ana").contains("[ana actionbar] El juagdor no esta en el equipo"));
		server.run("quit bea");
		// bea is offline when expelled, and BEA still matches her name.
		assertTrue(server.run("ana: /equipo expulsar BEA").contains("[ana actionbar] El juagdor fue expulsado"));
		server.run("join bea");
		assertFalse(server.file("teams.json").contains(org.bukkit.Server.uuidOf("bea").toString()));
		assertTrue(server.run("bea: /equipo borrar").contains("[bea actionbar] No eres dueño de ningun equipo"));
		assertTrue(server.run("ana: /equipo borrar").contains("[ana actionbar] El equipo ha sido borrado"));
		// Deleting the last team leaves an empty array.
		assertTrue(server.file("teams.json").equals("[]"));
	}
}
