/*
 * Loads the plugin named by plugin.yml on the test class path into a server over a temporary
 * folder, then feeds one join and one quit line and checks everything printed to standard output,
 * byte for byte.
 */
package me.welranex.CYS;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The first version's Main, loaded and enabled on the stand-in server as the console host does it. */
class MainTest {
	@TempDir
	File folder;

	@Test
	void joinAndQuitShowTheConfiguredLines() throws Exception {
		Server server = new Server(folder);
		// loadPlugin takes plugin.yml and the main class from this class loader, so the jar path
		// only gives the plugin its file and data folder.
		server.loadPlugin(getClass().getClassLoader(), new File(folder, "plugins/ControlYourServer.jar"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Broadcast lines go to System.out, so it is swapped for a buffer; the finally block puts
		// it back even when an input line throws.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			server.input("join alice");
			server.input("quit alice");
		} finally {
			System.setOut(stdout);
		}
		// § replaces the config's & codes; the join line is the first-time welcome because the
		// name has no last-played time yet.
		assertEquals("\u00a7dWelcome alice to the server for the first time!\n\u00a7ealice left the server\n", out.toString(StandardCharsets.UTF_8));
	}
}
