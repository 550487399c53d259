/*
 * Runs /region data get and modify and /region delete on villas founded with /villa fundar, then
 * checks the printed JSON and the text of regions.json. A zone can be named in any letter case, or
 * by its _ID.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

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
		// Lower-case norte still finds Norte, and members are listed by UUID as uuidOf gives them.
		assertTrue(server.run("ana: /region data get norte jugadores").contains("[ana] [" + org.bukkit.Server.uuidOf("ana") + "]"));
		assertTrue(server.run("ana: /region data get Norte permisos").contains("{\"OWNER\":true}"));
		assertTrue(server.run("ana: /region data get Norte propiedades").contains("\"width\":100"));
		// An unknown zone gets the same message that /region delete prints.
		assertTrue(server.run("ana: /region data get Sur reglas").contains("The zone can't delete! by name/UUID no exists in LIST"));
	}
	
	@Test
	void dataModifyChangesRulesPlayersAndPermissionsAndSavesThem() throws IOException {
		TestServer server = new TestServer(folder);
		// fantasma is added then removed and EXPEL is granted then removed, so the file must show
		// neither; up is raised to 90.
		server.run("join ana", "join bea", "ana: /villa fundar Norte", "ana: /region data modify Norte reglas add KEEP true",
				"ana: /region data modify Norte reglas remove FIRE", "ana: /region data modify Norte jugadores add bea",
				"ana: /region data modify Norte jugadores add fantasma", "ana: /region data modify Norte jugadores remove fantasma",
				"ana: /region data modify Norte permisos add bea PARTNER true", "ana: /region data modify Norte permisos add bea EXPEL true",
				"ana: /region data modify Norte permisos remove bea EXPEL", "ana: /region data modify Norte propiedades up 90");
		String regions = server.file("regions.json");
		// Rule values are saved as strings such as "true", while permissions are saved as JSON
		// booleans.
		assertTrue(regions.contains("\"KEEP\":\"true\"") && !regions.contains("FIRE") && !regions.contains("fantasma"), regions);
		assertTrue(regions.contains("\"up\":90"), regions);
		assertTrue(regions.contains("\"" + org.bukkit.Server.uuidOf("bea") + "\":{\"PARTNER\":true}"), regions);
		assertTrue(regions.contains("\"jugadores\":[\"" + org.bukkit.Server.uuidOf("ana") + "\",\"" + org.bukkit.Server.uuidOf("bea") + "\"]"), regions);
		// Missing arguments print the usage line.
		assertTrue(server.run("ana: /region data modify Norte reglas add").contains("[ana] /region data get"));
	}
	
	@Test
	void deleteRemovesTheZoneByNameOrId() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "ana: /villa fundar Norte", "tp ana 500 64 500", "ana: /villa fundar Sur");
		// The greedy pattern keeps the last _ID in the file, which the test takes to be Sur's, the
		// zone founded second.
		String sur = server.file("regions.json").replaceAll(".*\"_ID\":\"([^\"]+)\".*", "$1");
		// Norte goes by name and Sur by id, leaving an empty array.
		server.run("ana: /region delete Norte", "ana: /region delete " + sur);
		assertTrue(server.file("regions.json").equals("[]"));
		// Deleting again by either key reports the zone as not in LIST.
		assertTrue(server.run("ana: /region delete Norte").contains("[ana] The zone can't delete! by name/UUID no exists in LIST"));
		assertTrue(server.run("ana: /region delete " + sur).contains("[ana] The zone can't delete! by name/UUID no exists in LIST"));
	}
}
