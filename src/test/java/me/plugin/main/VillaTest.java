/*
 * Drives the /villa command through a TestServer in a fresh folder per test, joining players,
 * teleporting them and typing lines as them, then checks the printed replies and the saved
 * regions.json. Replies are matched by substring with the "[name]" prefix that Server.print adds,
 * so each assertion pins who received a message. The tests rely on the stub's fixed join point
 * 0,64,0 and its name-derived UUIDs.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VillaTest {
	
	/**
	 * JUnit makes a new empty folder for each test, so no villa saved in one test is seen by
	 * another.
	 */
	@TempDir
	File folder;
	
	@Test
	void villaListsItsSubcommandsAndRefusesAnUnknownOne() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		// With no subcommand the reply lists a usage line per subcommand; an unknown subcommand
		// gets its own refusal instead.
		String usage = server.run("ana: /villa");
		assertTrue(usage.contains("[ana] /villa fundar <Nombre> - El comando para crear/fundar una Villa"), usage);
		assertTrue(usage.contains("[ana] /villa borrar <Villa> - El comando para borrar una villa"), usage);
		assertTrue(server.run("ana: /villa nada").contains("[ana] This SubCommand no exist!"));
	}
	
	@Test
	void fundarMakesASquareAroundThePlayerOwnedAndSaved() throws IOException {
		TestServer server = new TestServer(folder);
		// The player stands at 200.7,70,-20, which is block 200,-20, so the expected square starts
		// 50 back on each axis at x 150 and z -70 and is 100 wide, while the teleport point is
		// saved in block coordinates as 200,70,-20.
		server.run("join ana", "tp ana 200.7 70 -20");
		assertTrue(server.run("ana: /villa fundar Norte").contains("[ana] [INFO] La villa se ha creado!"));
		String regions = server.file("regions.json");
		assertTrue(regions.contains("\"x\":150") && regions.contains("\"z\":-70") && regions.contains("\"width\":100"), regions);
		assertTrue(regions.contains("\"TPAJUGADORES\":\"200,70,-20,world\"") && regions.contains("\"NAME\":\"Norte\""), regions);
		// A new villa is expected to start with explosions and fire set to true, and its founder
		// marked OWNER and listed as the only member.
		assertTrue(regions.contains("\"EXPLOSION\":\"true\"") && regions.contains("\"FIRE\":\"true\""), regions);
		assertTrue(regions.contains("\"OWNER\":true") && regions.contains("\"jugadores\":[\"" + org.bukkit.Server.uuidOf("ana") + "\"]"), regions);
	}
	
	@Test
	void casaAndBaseAreRefusedAsVillaNamesOnAnEmptyServer() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		// casa and base count as taken with no villa saved at all, and BASE shows that this check
		// ignores case.
		assertTrue(server.run("ana: /villa fundar casa").contains("[ana] El nombre esta en uso!"));
		assertTrue(server.run("ana: /villa fundar BASE").contains("[ana] El nombre esta en uso!"));
	}
	
	@Test
	void fundarRefusesAUsedOrLongNameTooManyVillasAndAnOverlap() {
		TestServer server = new TestServer(folder);
		// Without a teleport ana founds Norte at the join point 0,64,0, so Norte's square runs
		// from -50 across 100 blocks on both axes.
		server.run("join ana", "ana: /villa fundar Norte");
		// NORTE clashes with Norte regardless of case, and the 21-letter name is over the
		// 16-character limit.
		assertTrue(server.run("ana: /villa fundar NORTE").contains("[ana] El nombre esta en uso!"));
		assertTrue(server.run("ana: /villa fundar NombreMuyLargoDeVilla").contains("[ana] Los nombres maximo puede ser de: 16 caracteres!"));
		// From 99 the new square would start at 49, inside Norte; from 100 it starts at 50, where
		// Norte's ends, and is accepted, so squares that only touch don't collide. At 400, clear
		// of both, a third villa is refused by the limit of two.
		server.run("tp ana 99 64 99");
		assertTrue(server.run("ana: /villa fundar Este").contains("[ana] La villa esta colisionando con: Norte!"));
		server.run("tp ana 100 64 100", "ana: /villa fundar Este", "tp ana 400 64 400");
		assertTrue(server.run("ana: /villa fundar Sur").contains("[ana] [VILLA] Solo se pueden tener maximo: 2 villas!"));
	}
	
	@Test
	void agregarAddsAnOnlinePlayerForThoseWithRights() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "join cris", "ana: /villa fundar Norte");
		// The checks come in order: unknown villa, then unknown player, then the sender's rights,
		// which bea, not yet a member, lacks.
		assertTrue(server.run("ana: /villa agregar Sur bea").contains("[ana] La villa no existe"));
		assertTrue(server.run("ana: /villa agregar Norte nadie").contains("[ana] Jugador no encontrado"));
		assertTrue(server.run("bea: /villa agregar Norte cris").contains("[bea] No tienes permisos en esa Villa"));
		assertTrue(server.run("ana: /villa agregar Norte bea").contains("[ana] El jugador ha sido agregado!"));
		// Adding a player who is already a member is refused rather than listing them twice.
		assertTrue(server.run("ana: /villa agregar Norte bea").contains("[ana] El jugador ya esta en la Villa"));
		assertTrue(server.file("regions.json").contains(org.bukkit.Server.uuidOf("bea").toString()));
		
		// By the villa's id as well as its name; INVITE alone is enough to add.
		String id = server.file("regions.json").replaceAll(".*\"_ID\":\"([^\"]+)\".*", "$1");
		// The greedy pattern leaves just the _ID value, since regions.json is a single line
		// holding one villa here.
		server.run("ana: /villa configuracion Norte INVITE bea true");
		assertTrue(server.run("bea: /villa agregar " + id + " cris").contains("[bea] El jugador ha sido agregado!"));
	}
	
	@Test
	void expulsarLeavesOwnersAndPartnersToAnOwner() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "join cris", "join dan", "ana: /villa fundar Norte",
				"ana: /villa agregar Norte bea", "ana: /villa agregar Norte cris", "ana: /villa agregar Norte dan");
		// bea is a plain member, so the rights check fails before the target is looked at.
		assertTrue(server.run("bea: /villa expulsar Norte cris").contains("[bea] No tienes permisos en esa Villa"));
		server.run("ana: /villa configuracion Norte EXPEL bea true", "ana: /villa configuracion Norte PARTNER cris true");
		// EXPEL lets bea try, but a target holding PARTNER is protected.
		assertTrue(server.run("bea: /villa expulsar Norte cris").contains("[bea] El jugador no puede ser expulsado pues es OWNER o PARTNER!"));
		// dan logs out first: an offline member can still be expelled, and a second attempt finds
		// no such member.
		server.run("quit dan");
		assertTrue(server.run("bea: /villa expulsar Norte dan").contains("[bea] El jugador ha sido expulsado!"));
		assertTrue(server.run("bea: /villa expulsar Norte dan").contains("[bea] Jugador no encontrado"));
		// An owner may expel a partner; afterwards neither UUID is left in the file and cris has
		// no rights left to use.
		assertTrue(server.run("ana: /villa expulsar Norte cris").contains("[ana] El jugador ha sido expulsado!"));
		String regions = server.file("regions.json");
		String cris = org.bukkit.Server.uuidOf("cris").toString();
		assertTrue(!regions.contains(cris) && !regions.contains(org.bukkit.Server.uuidOf("dan").toString()), regions);
		assertTrue(server.run("cris: /villa configuracion Norte NAME Nueva").contains("[cris] No tienes permisos en esa Villa"));
	}
	
	@Test
	void configuracionSetsByRole() throws IOException {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "join cris", "ana: /villa fundar Norte",
				"ana: /villa agregar Norte bea", "ana: /villa agregar Norte cris", "ana: /villa configuracion Norte PARTNER bea true");
		// At 200,64,200 bea is outside Norte's square, so that point is refused; 20,66,-20 lies
		// inside and is stored, and the rename makes every later line use Nordia.
		server.run("tp bea 200 64 200");
		assertTrue(server.run("bea: /villa configuracion Norte TPAJUGADORES").contains("[bea] [69] Ese lugar no esta en la villa!"));
		server.run("tp bea 20 66 -20", "bea: /villa configuracion Norte TPAJUGADORES", "bea: /villa configuracion Norte NAME Nordia");
		assertTrue(server.run("bea: /region data get Nordia reglas").contains("\"TPAJUGADORES\":\"20,66,-20,world\""));
		// A partner may give EXPEL and INVITE, but neither PARTNER nor the villa.
		assertTrue(server.run("bea: /villa configuracion Nordia PARTNER cris true").contains("[bea] /villa configuracion <villa> <type> <*args>"));
		assertTrue(server.run("bea: /villa configuracion Nordia OWNER cris").contains("[bea] /villa configuracion <villa> <type> <*args>"));
		server.run("bea: /villa configuracion Nordia INVITE cris true");
		// Only INVITE shows in cris's permissions, so granting one flag brings no others with it.
		assertTrue(server.run("ana: /region data get Nordia permisos").contains("{\"INVITE\":true}"));
		assertTrue(server.run("cris: /villa configuracion Nordia NAME Otra").contains("[cris] No tienes permisos en esa Villa"));
		
		// An unknown player stops the transfer; once OWNER passes to cris, ana can no longer
		// delete and cris can.
		assertTrue(server.run("ana: /villa configuracion Nordia OWNER nadie").contains("[ana] Jugador no encontrado!"));
		server.run("ana: /villa configuracion Nordia OWNER cris");
		assertTrue(server.run("ana: /villa borrar Nordia").contains("[ana] No eres Dueño de esa Villa"));
		assertTrue(server.run("cris: /villa borrar Nordia").contains("[cris] La Villa se ha borrado!"));
	}
	
	@Test
	void borrarDeletesForTheOwnerOrSudo() throws IOException {
		TestServer server = new TestServer(folder);
		// Sur is founded at 300,64,300, clear of Norte, so ana owns two villas before any
		// deletion.
		server.run("join ana", "join bea", "ana: /villa fundar Norte", "tp ana 300 64 300", "ana: /villa fundar Sur", "ana: /villa agregar Norte bea");
		// A member who is not the owner can't delete, and a name with no villa is reported as
		// such.
		assertTrue(server.run("bea: /villa borrar Norte").contains("[bea] No eres Dueño de esa Villa"));
		assertTrue(server.run("ana: /villa borrar Oeste").contains("[ana] La villa no existe"));
		assertTrue(server.run("ana: /villa borrar Norte").contains("[ana] La Villa se ha borrado!"));
		// SUDO set through /region data lets bea delete Sur, named here in lower case; with both
		// villas gone the file holds an empty JSON array.
		server.run("ana: /region data modify Sur permisos add bea SUDO true");
		assertTrue(server.run("bea: /villa borrar sur").contains("[bea] La Villa se ha borrado!"));
		assertTrue(server.file("regions.json").equals("[]"));
	}
}
