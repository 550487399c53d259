/*
 * Checks the tab suggestions of /villa, /region, /equipo and /lugar on a TestServer, where each
 * run line is one server action and the returned text is what it printed. One setup founds Norte
 * with bea added as member, sets ana's home and makes team Lobos; each assertion then asks for the
 * argument at the next position.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CompletionTest {
	
	@TempDir
	File folder;
	
	@Test
	void commandsSuggestByArgumentPosition() {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "ana: /villa fundar Norte", "ana: /villa agregar Norte bea", "ana: /fijar", "ana: /equipo crear Lobos");
		assertEquals("[ana tab] fundar, agregar, expulsar, configuracion, borrar\n", server.run("tab ana /villa"));
		assertEquals("[ana tab] Norte\n", server.run("tab ana /villa expulsar"));
		assertEquals("[ana tab] bea\n", server.run("tab ana /villa expulsar Norte"));
		assertEquals("[ana tab] INVITE, EXPEL, OWNER, PARTNER, TPAJUGADORES, NAME\n", server.run("tab ana /villa configuracion Norte"));
		// bea is a member of Norte but gets no configuracion options, so these suggestions depend
		// on who asks.
		assertEquals("[bea tab] \n", server.run("tab bea /villa configuracion Norte"));
		assertEquals("[ana tab] get, modify\n", server.run("tab ana /region data"));
		assertEquals("[ana tab] jugadores, permisos, reglas, propiedades\n", server.run("tab ana /region data get Norte"));
		assertEquals("[ana tab] configuracion, crear, borrar, invitar, expulsar\n", server.run("tab ana /equipo"));
		assertEquals("[ana tab] base, nombre\n", server.run("tab ana /equipo configuracion"));
		// ana sees casa and base because she set a home and made a team; bea, only a member of
		// Norte, sees just the villa.
		assertEquals("[ana tab] Norte, casa, base\n", server.run("tab ana /lugar"));
		assertEquals("[bea tab] Norte\n", server.run("tab bea /lugar"));
	}
}
