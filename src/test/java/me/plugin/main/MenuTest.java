package me.plugin.main;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
	
	@TempDir
	File folder;
	
	@Test
	void changeSwitchesPassiveModeOnAndOff() {
		TestServer server = new TestServer(folder);
		server.run("join ana");
		assertTrue(server.run("ana: /change").contains("Modo pasivo:  ✔ | Cambiar{/change}"));
		assertTrue(server.run("ana: /change").contains("Modo pasivo:  ✘ | Cambiar{/change}"));
	}
}
