/*
 * Checks /lugar for the home, the team base and villas, with its refusal messages, then a /tpa
 * request answered with ok and another with deny.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeleportTest {
	
	@TempDir
	File folder;
	
	@Test
	void lugarGoesHomeToTheBaseOrToAVillaAndRefusesWithItsMessages() {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "op ana");
		assertTrue(server.run("ana: /lugar casa").contains("[ana actionbar] Aun no tines casa, usa /menu"));
		assertTrue(server.run("ana: /lugar base").contains("[ana actionbar] Aun no tines equipo"));
		assertTrue(server.run("ana: /lugar nada").contains("[ana actionbar] Ese lugar no existe!"));
		assertTrue(server.run("ana: /lugar").contains("[ana actionbar] El comando es /lugar <lugar>"));
		// Home and team base are both set at 500 64 500 and Norte is founded at 10 70 -10, then
		// ana moves to 0 64 0 so each teleport shows where it lands.
		server.run("tp ana 500 64 500", "ana: /fijar", "ana: /equipo crear Lobos", "tp ana 10 70 -10", "ana: /villa fundar Norte", "tp ana 0 64 0");
		assertTrue(server.run("ana: /lugar casa").contains("[ana] teleported to 500 64 500 world"));
		assertTrue(server.run("ana: /lugar base").contains("[ana] teleported to 500 64 500 world"));
		assertTrue(server.run("ana: /lugar NORTE").contains("[ana] teleported to 10 70 -10 world"));
		
		// bea is no member; TPALL true lets her in, removing TPAJUGADORES leaves no teleport
		// point, and SUDO then sends her to -40 80 -60.
		assertTrue(server.run("bea: /lugar Norte").contains("[bea] No eres jugador de esa Villa"));
		server.run("ana: /region data modify Norte reglas add TPALL true");
		assertTrue(server.run("bea: /lugar Norte").contains("[bea] teleported to 10 70 -10 world"));
		server.run("ana: /region data modify Norte reglas remove TPAJUGADORES");
		assertTrue(server.run("bea: /lugar Norte").contains("[bea] La villa no tiene un lugar para TPA"));
		server.run("ana: /region data modify Norte permisos add bea SUDO true");
		assertTrue(server.run("bea: /lugar Norte").contains("[bea] teleported to -40 80 -60 world"));
	}
	
	@Test
	void aRequestIsAnsweredWithOkOrDeny() {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "tp bea 30 70 -5");
		// be is only the start of bea's name, and Bukkit's getPlayer matches by prefix, so the
		// request and its buttons reach bea.
		assertTrue(server.run("ana: /tpa be").contains("[bea] ✔{/tpa ok} |{/tpa deny} ✘{/tpa deny}"));
		String ok = server.run("bea: /tpa ok");
		assertTrue(ok.contains("[ana] teleported to 30 70 -5 world"), ok);
		// Answering sets bea's entry in TPAS to null, so a second ok finds no request.
		assertTrue(server.run("bea: /tpa ok").contains("[bea actionbar] No tienes ninguna solicitud!"));
		
		server.run("ana: /tpa bea");
		String deny = server.run("bea: /tpa deny");
		assertTrue(deny.contains("[ana actionbar] El jugador bea ha denegado tu solicitud!") && !deny.contains("teleported"), deny);
		// A name matching no online player gets the message and stores no request.
		assertTrue(server.run("ana: /tpa nadie").contains("[ana actionbar] Ese jugador no existe!"));
	}
}
