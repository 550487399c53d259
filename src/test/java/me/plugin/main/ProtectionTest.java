/*
 * Fires block, bucket, combat, fire, explosion and death actions at spots inside and outside Norte
 * and checks from the output whether each event was cancelled and which actionbar message the
 * player got. Before every test villa builds a new TestServer in the folder and founds Norte as
 * ana; rules and permissions are then changed with /region data modify between checks. One test
 * builds a BlockBreakEvent itself and calls it through the plugin manager.
 */
package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ana founds Norte around 0 64 0; bea is a stranger there, and cris gets SUDO or passive mode when a test
 * needs it (passive mode outlives a test).
 */
class ProtectionTest {
	
	@TempDir
	File folder;
	/**
	 * Replaced before every test by villa.
	 */
	TestServer server;
	
	@BeforeEach
	void villa() {
		server = new TestServer(folder);
		server.run("join ana", "join bea", "join cris", "ana: /villa fundar Norte");
	}
	
	@Test
	void strangersAreStoppedInAZoneAndMembersLetThrough() {
		// bea is no member of Norte, so breaking at 10 64 10 inside it is cancelled with a
		// message, while ana, the founder, breaks there freely.
		assertEquals("[bea actionbar] No puedes romper bloques aqui!\nBlockBreakEvent cancelled\n", server.run("break bea 10 64 10"));
		assertTrue(server.run("place bea 10 64 10").contains("[bea actionbar] No puedes construir aqui!\nBlockCanBuildEvent not buildable"));
		assertTrue(server.run("interact bea 10 64 10").contains("[bea actionbar] No puedes interactuar aqui!\nPlayerInteractEvent cancelled"));
		assertTrue(server.run("fill bea 10 64 10").contains("[bea actionbar] No puedes usar un cubo aqui!\nPlayerBucketFillEvent cancelled"));
		assertTrue(server.run("empty bea 10 64 10").contains("PlayerBucketEmptyEvent cancelled"));
		assertTrue(server.run("hit bea ana").contains("[bea actionbar] No puedes atacar aqui!\nEntityDamageByEntityEvent cancelled"));
		assertTrue(server.run("shoot bea ana").contains("[bea actionbar] No puedes atacar a ese lugar!\nEntityDamageByEntityEvent cancelled"));
		assertEquals("BlockBreakEvent allowed\n", server.run("break ana 10 64 10"));
		// 100 64 100 lies outside Norte, so there even a stranger can build.
		assertEquals("BlockCanBuildEvent buildable\n", server.run("place bea 100 64 100"));
		// ana hitting bea is allowed, though bea hitting ana was cancelled.
		assertEquals("EntityDamageByEntityEvent allowed\n", server.run("hit ana bea"));
	}
	
	@Test
	void anActionCancelledBeforeTheZoneCheckStaysCancelled() {
		// The event lies at 500 64 500, outside Norte, and is cancelled before any listener sees
		// it; the assertion shows no listener turns it back on.
		BlockBreakEvent event = new BlockBreakEvent(new Block(new Location(Bukkit.getWorld("world"), 500, 64, 500), Material.STONE),
				Bukkit.getServer().getPlayerExact("bea"));
		event.setCancelled(true);
		Bukkit.getServer().getPluginManager().callEvent(event);
		assertTrue(event.isCancelled());
	}
	
	@Test
	void aSetRuleDecidesForMembersAndStrangersButSudoAlwaysPasses() {
		// BREAK false lets even the stranger bea break, and BREAK true then stops even the owner
		// ana, so a set rule outweighs membership.
		server.run("ana: /region data modify Norte reglas add BREAK false");
		assertEquals("BlockBreakEvent allowed\n", server.run("break bea 10 64 10"));
		server.run("ana: /region data modify Norte reglas add BREAK true");
		assertEquals("[ana actionbar] No puedes romper bloques aqui!\nBlockBreakEvent cancelled\n", server.run("break ana 10 64 10"));
		// SUDO lets cris break and build although BREAK is true.
		server.run("ana: /region data modify Norte permisos add cris SUDO true");
		assertEquals("BlockBreakEvent allowed\n", server.run("break cris 10 64 10"));
		assertEquals("BlockCanBuildEvent buildable\n", server.run("place cris 10 64 10"));
	}
	
	@Test
	void eventsWithoutAPlayerAreCancelledInAZoneUnlessTheRuleSaysFalse() {
		// With no player involved, each of these four events at 1 1 1 inside Norte is cancelled
		// when no rule is set.
		assertTrue(server.run("explode 1 1 1", "burn 1 1 1", "ignite 1 1 1", "form 1 1 1").equals(
				"EntityExplodeEvent cancelled\nBlockBurnEvent cancelled\nBlockIgniteEvent cancelled\nBlockFormEvent cancelled\n"));
		// An ignite caused by a player sends that player the message; for ana, a member, it is
		// allowed.
		assertTrue(server.run("ignite 1 1 1 bea").contains("[bea actionbar] Aqui no puedes quemar\nBlockIgniteEvent cancelled"));
		assertEquals("BlockIgniteEvent allowed\n", server.run("ignite 1 1 1 ana"));
		assertEquals("EntityExplodeEvent allowed\n", server.run("explode 200 1 1"));
		// Setting these four rules to false lets the same four events through.
		server.run("ana: /region data modify Norte reglas add EXPLOSION false", "ana: /region data modify Norte reglas add FIRE false",
				"ana: /region data modify Norte reglas add FIREIGNATE false", "ana: /region data modify Norte reglas add BLOCKCHANGE false");
		assertTrue(server.run("explode 1 1 1", "burn 1 1 1", "ignite 1 1 1", "form 1 1 1").equals(
				"EntityExplodeEvent allowed\nBlockBurnEvent allowed\nBlockIgniteEvent allowed\nBlockFormEvent allowed\n"));
	}
	
	@Test
	void passiveModeStopsFightsEitherWay() {
		// Both stand at 500 64 500, outside Norte, so only passive mode decides the fight.
		server.run("tp cris 500 64 500", "tp bea 500 64 500");
		assertEquals("EntityDamageByEntityEvent allowed\n", server.run("hit bea cris"));
		// The name goes into the static PASSIVE_MODE set, which is why the class comment says
		// passive mode outlives a test.
		server.run("cris: /change");
		// Both the attacker and the passive player get a message, and a shot from the passive
		// player at bea is cancelled too.
		assertEquals("[bea actionbar] El jugador esta en modo pasivo!\n[cris actionbar] Estas en modo pasivo!\nEntityDamageByEntityEvent cancelled\n",
				server.run("hit bea cris"));
		assertTrue(server.run("shoot cris bea").contains("[cris actionbar] Estas en modo pasivo!\nEntityDamageByEntityEvent cancelled"));
	}
	
	@Test
	void dyingInAKeepZoneKeepsEverythingAndGoesToItsSpawn() {
		// KEEP keeps items and levels, and SPAWN gives the respawn point as x,y,z,world.
		server.run("ana: /region data modify Norte reglas add KEEP true", "ana: /region data modify Norte reglas add SPAWN 3,70,-3,world");
		assertEquals("[bea] teleported to 3 70 -3 world\nPlayerDeathEvent keepInventory=true keepLevel=true droppedExp=0 drops=0\n",
				server.run("die bea"));
		server.run("tp bea 500 64 500");
		// Outside the zone the death drops as usual: 7 experience and one item here.
		assertEquals("PlayerDeathEvent keepInventory=false keepLevel=false droppedExp=7 drops=1\n", server.run("die bea"));
	}
}
