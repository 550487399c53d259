/*
 * Checks the plugin's timed zone titles and its chat routing through TestServer, where "wait"
 * lines let time pass and each run returns only what was printed since. Players join at 0,64,0,
 * inside any villa founded there.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZonesTest {
	
	@TempDir
	File folder;
	
	@Test
	void enteringAndLeavingANamedZoneShowsOneTitleEachAtTheNextCheck() {
		TestServer server = new TestServer(folder);
		// The assertions pin one zone check per 15 waits: after bea moves in, 14 waits print
		// nothing and the 15th shows the entry title; becoming a member later adds no title.
		server.run("join ana", "join bea", "tp bea 500 64 500", "ana: /villa fundar Norte", "wait 1");
		server.run("tp bea 0 64 0");
		assertEquals("", server.run("wait 14"));
		assertEquals("[bea title] Has entrado a | Norte\n", server.run("wait 1"));
		server.run("ana: /villa agregar Norte bea");
		assertEquals("", server.run("wait 15"));
		server.run("tp bea 500 64 500");
		assertEquals("[bea title] Has salido de | Norte\n", server.run("wait 30"));
		// Sur, founded from x 100, starts at x 50, so moving bea from 0 to 60 enters Sur and
		// leaves Norte in one check, entry printed first.
		server.run("join cris", "tp cris 100 64 0", "cris: /villa fundar Sur", "tp bea 0 64 0", "wait 15", "tp bea 60 64 0");
		assertEquals("[bea title] Has entrado a | Sur\n[bea title] Has salido de | Norte\n", server.run("wait 15"));
	}
	
	@Test
	void chatGoesByItsFirstCharacterAndWhereThePlayerStands() {
		TestServer server = new TestServer(folder);
		// ana and bea stand in Norte, cris and dan far off, and ana and cris share team Lobos.
		server.run("join ana", "join bea", "join cris", "join dan", "tp cris 500 64 500", "tp dan 900 64 900", "ana: /villa fundar Norte",
				"ana: /equipo crear Lobos", "ana: /equipo invitar cris", "cris: /equipo invitar ok", "wait 1");
		String area = server.run("ana: hola");
		assertTrue(area.contains("[ana] [Norte] ana »» hola") && area.contains("[bea] [Norte] ana »» hola") && area.split("\n").length == 2, area);
		// Plain chat reaches only the speaker's area, a leading ! goes to everyone tagged [G] with
		// the team, and a leading w goes to team members only; a speaker outside any villa or
		// without a team falls back to global.
		String global = server.run("ana: !100%");
		assertTrue(global.contains("[bea] [G][Lobos] ana »» !100%") && global.contains("[dan] [G][Lobos] ana »» !100%"), global);
		assertEquals("[ana] [Equipo] ana »» w hola\n[cris] [Equipo] ana »» w hola\n", server.run("ana: w hola"));
		assertTrue(server.run("cris: hola").contains("[dan] [G][Lobos] cris »» hola"));
		assertTrue(server.run("dan: w hola").contains("[ana] [G] dan »» w hola"));
		assertTrue(server.run("bea: otra vez").contains("[bea] [Norte] bea »» otra vez"));
		// No zone check has run since the teleport, so bea still speaks under Norte.
		server.run("tp bea 500 64 500");
		assertTrue(server.run("bea: hola").contains("[bea] [Norte] bea »» hola"));
		// A message with a word the plugin bans is cancelled silently, and the kick follows at the
		// next wait.
		assertEquals("", server.run("bea: eres un qlo"));
		assertEquals("[bea] kicked: Malas palabras\n", server.run("wait 1"));
	}
}
