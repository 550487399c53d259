package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TpaTest {
	
	@TempDir
	File folder;
	
	@Test
	void aRequestIsAnsweredWithOkOrDeny() {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "tp bea 30 70 -5");
		assertTrue(server.run("ana: /tpa be").contains("[bea] ✔{/tpa ok} |{/tpa deny} ✘{/tpa deny}"));
		String ok = server.run("bea: /tpa ok");
		assertTrue(ok.contains("[ana] teleported to 30 70 -5 world"), ok);
		assertTrue(server.run("bea: /tpa ok").contains("[bea actionbar] No tienes ninguna solicitud!"));
		
		server.run("ana: /tpa bea");
		String deny = server.run("bea: /tpa deny");
		assertTrue(deny.contains("[ana actionbar] El jugador bea ha denegado tu solicitud!") && !deny.contains("teleported"), deny);
		assertTrue(server.run("ana: /tpa nadie").contains("[ana actionbar] Ese jugador no existe!"));
	}
}
