/*
 * Starts a TestServer in a temporary folder and checks that the plugin's data files exist, then
 * runs one pass over most commands and events with no unknown-command or error text. It then
 * restarts and checks the load counts and that Norte can still be reached.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	
	@TempDir
	File folder;
	
	@Test
	void startMakesTheFilesAnswersAndKeepsWhatWasSavedOverARestart() throws IOException {
		TestServer server = new TestServer(folder);
		for(String name : new String[] {"regions.json", "teams.json", "homes.json", "shop.json", "config.yml"}) {
			assertTrue(new File(folder, "plugins/SurvivalVillages/" + name).exists(), name);
		}
		String out = server.run("join ana", "join bea", "ana: /villa fundar Norte", "ana: /fijar", "ana: /equipo crear Lobos",
				"wait 1", "ana: /help", "ana: /menu", "ana: /change", "ana: /lugar casa", "ana: /tpa bea", "ana: /region data get Norte reglas",
				"hit ana bea", "explode 0 64 0", "ana: 1hola");
		// Any "Unknown command" or "error" in the output fails, so every command used here must be
		// registered.
		assertFalse(out.contains("Unknown command") || out.contains("error"), out);
		assertTrue(out.contains("[SERVER] El jugador ana ha entrado al juego"), out);
		assertTrue(out.contains("EntityDamageByEntityEvent cancelled") && out.contains("EntityExplodeEvent cancelled"), out);
		// bea sees ana's chat tagged with her team Lobos.
		assertTrue(out.contains("[bea] [G][Lobos] ana »» 1hola"), out);
		
		String restart = server.restart();
		assertTrue(restart.contains("Inicio"), restart);
		// The restart output counts one zone, one home and one team loaded from the files.
		assertTrue(restart.contains("'Zones' de: 1") && restart.contains("'CASA' de: 1") && restart.contains("'Equipos' de: 1"), restart);
		assertTrue(server.run("join ana", "ana: /lugar Norte").contains("[ana] teleported to 0 64 0 world"));
	}
}
