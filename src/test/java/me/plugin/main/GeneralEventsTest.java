/*
 * Checks what joining prints and which commands the client is sent, then the mining limits that
 * kick and ban a player who breaks many ores inside one time window. The breaks helper builds
 * repeated break lines that are fed to the server in one run, and wait lines move time on so the
 * window is judged.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GeneralEventsTest {
	
	@TempDir
	File folder;
	
	@Test
	void joiningIsBroadcastAndTheClientGetsTheWhiteListUnlessAllowedMore() {
		TestServer server = new TestServer(folder);
		assertEquals("[ana] [SERVER] El jugador ana ha entrado al juego\n[console] [SERVER] El jugador ana ha entrado al juego\n"
				+ "[ana commands] help, menu, villa, equipo, lugar, tpa, fijar\n", server.run("join ana"));
		// An operator gets a longer command list in another order, so contains is used rather than
		// an exact match.
		String op = server.run("op bea", "join bea");
		assertTrue(op.contains("[ana] [SERVER] El jugador bea ha entrado al juego"), op);
		assertTrue(op.contains("[bea commands] region, villa, lugar, tpa, fijar, menu, change, help, equipo"), op);
	}
	
	/**
	 * Returns count identical break lines at x 5 and z 5; only the player, the height and the
	 * block name vary between cases.
	 */
	private static List<String> breaks(String player, int count, String y, String ore) {
		List<String> lines = new ArrayList<>();
		for(int i = 0; i < count; i++) {
			lines.add("break " + player + " 5 " + y + " 5 " + ore);
		}
		return lines;
	}
	
	@Test
	void deepOresPastTheLimitsInOneWindowAreKickedAndBanned() {
		TestServer server = new TestServer(folder);
		server.run("join ana", "join bea", "wait 1");
		List<String> lines = new ArrayList<>();
		lines.addAll(breaks("ana", 9, "55", "DIAMOND_ORE"));
		lines.addAll(breaks("ana", 8, "-20", "DEEPSLATE_DIAMOND_ORE"));
		lines.addAll(breaks("ana", 11, "10", "GOLD_ORE"));
		lines.addAll(breaks("ana", 10, "10", "DEEPSLATE_GOLD_ORE"));
		lines.addAll(breaks("ana", 13, "10", "ANCIENT_DEBRIS"));
		lines.addAll(breaks("ana", 20, "56", "DIAMOND_ORE"));
		lines.addAll(breaks("ana", 20, "10", "STONE"));
		lines.addAll(breaks("bea", 18, "10", "DIAMOND_ORE"));
		server.run(lines.toArray(new String[0]));
		String window = server.run("wait 3600");
		// ana's mixed breaks across heights and ore kinds end the window without a kick, while
		// bea's 18 diamond ores at y 10 get the kick with the diamond message and a ban.
		assertTrue(!window.contains("[ana] kicked") && window.contains("[bea] kicked:  Por minar mas de 27 diamantes, en menos de 3 minutos")
				&& window.contains("[bea] banned"), window);
		
		// One more diamond in a new window does not kick ana.
		server.run(breaks("ana", 1, "10", "DIAMOND_ORE").get(0));
		assertTrue(!server.run("wait 3600").contains("kicked"));
		server.run(breaks("ana", 14, "10", "ANCIENT_DEBRIS").toArray(new String[0]));
		// Fourteen ANCIENT_DEBRIS in one window kick ana with the message for that ore, where
		// thirteen earlier did not.
		assertTrue(server.run("wait 3600").contains("[ana] kicked:  Por minar mas de 17 ores de ANCIENT_DEBRIS, en menos de 3 minutos"));
		// bea's ban lasts past the kick: joining again prints a kick first.
		assertTrue(server.run("join bea").startsWith("[bea] kicked:"));
	}
}
