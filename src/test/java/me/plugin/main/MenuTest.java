/*
 * Drives /help, /menu, /change and /fijar on a TestServer and checks the lines they print, where a
 * command in braces after a label is the one a click runs. The last test also reads homes.json and
 * restarts the server to see that the home is stored and loaded again.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
	
	@TempDir
	File folder;
	
	@Test
	void helpShowsTheBlockWithVillaAndMenuClickable() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		String help = server.run("ana: /help");
		assertTrue(help.contains("[ana] >>> Iloveuwu <<<"), help);
		assertTrue(help.contains("[ana] Villa [Clickea aqui]{/villa}") && help.contains("[ana] Menu [Clickea aqui]{/menu}"), help);
	}
	
	@Test
	void menuShowsSpawnPassiveModeHomeAndTeamBase() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		String empty = server.run("ana: /menu");
		assertTrue(empty.contains("[ana] -> Ir al spawn! <-{/lugar spawn}"), empty);
		assertTrue(empty.contains("[ana] Tu casa: Aun no tines! | fijar{/fijar} | ir{/lugar casa}"), empty);
		assertTrue(empty.contains("[ana] Base del equipo: Aun no tines!"), empty);
		// The team base is where the team was made, 7 65 -8, and the home is then set at 3.5 70 4;
		// the output of /fijar holds the menu with both.
		server.run("tp ana 7 65 -8", "ana: /equipo crear Lobos", "tp ana 3.5 70 4");
		String set = server.run("ana: /fijar");
		// The menu shows whole numbers, so 3.5 is printed as 3.
		assertTrue(set.contains("[ana] Tu casa: x: 3 y: 70 z: 4"), set);
		assertTrue(set.contains("[ana] Base del equipo: x: 7 y: 65 z: -8 | ir{/lugar base}"), set);
	}
	
	@Test
	void changeSwitchesPassiveModeOnAndOff() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		// CommandChange adds the name to PASSIVE_MODE or removes it and runs /menu again, so the
		// first call shows ✔ and the second ✘.
		assertTrue(server.run("ana: /change").contains("Modo pasivo:  ✔ | Cambiar{/change}"));
		assertTrue(server.run("ana: /change").contains("Modo pasivo:  ✘ | Cambiar{/change}"));
	}
	
	@Test
	void fijarCreatesTheHomeThenMovesItKeepingOne() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "bea: /fijar");
		assertTrue(server.run("ana: /fijar").contains("[ana actionbar] La casa a sido creada!"));
		server.run("tp ana -12.7 80 5");
		assertTrue(server.run("ana: /fijar").contains("[ana actionbar] La casa a sido actualizada, en x: -12 y: 80 z: 5"));
		String homes = server.file("homes.json");
		// bea's home and ana's make two playerUUID keys; moving ana's home must update her entry,
		// not add a third.
		assertEquals(2, homes.split("playerUUID").length - 1, homes);
		// The file keeps -12.7 while the message showed -12, and after the restart the teleport
		// goes to -12.7.
		assertTrue(homes.contains("\"x\":-12.7"), homes);
		server.restart();
		assertTrue(server.run("join ana", "ana: /lugar casa").contains("[ana] teleported to -12.7 80 5 world"));
	}
}
