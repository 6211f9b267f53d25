/*
 * Each test starts a fresh server over its own temporary folder with System.out redirected into
 * one buffer, enables the plugin, and feeds it console-host input lines. The run helper returns
 * only what those lines printed, so tests compare against it directly. The tests cover command
 * registration, permission checks, private messages, the chat toggle, chat formats, join and quit
 * lines and the update check. The update tests use enableWithUpdate, which writes an update list
 * and a config.yml before the plugin is enabled, so the updater reads them on start.
 */
package me.welranex.CYS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plug-in loaded from its plugin.yml and enabled on the stand-in server, as the console
 * host does it, and fed the host's input lines.
 */
class MainTest {
	/**
	 * A new folder per test, so config.yml and plugins/update start absent every time.
	 */
	@TempDir
	File folder;
	Server server;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * JUnit makes a new instance for each test, so this captures the real System.out before start
	 * redirects it.
	 */
	final PrintStream stdout = System.out;

	@BeforeEach
	void start() {
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// The constructor also replaces the static server behind Bukkit, so no state leaks from
		// the previous test.
		server = new Server(folder);
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	JavaPlugin enable() throws Exception {
		return server.loadPlugin(getClass().getClassLoader(), new File(folder, "plugins/ControlYourServer.jar"));
	}

	/** What the host prints for these lines, with § shown as &. */
	String run(String... lines) {
		// Clearing first keeps the log of enabling and earlier lines out of the result.
		out.reset();
		for(String line : lines)
			server.input(line);
		// Turning § back into & lets expectations be written in the config's own & codes.
		return out.toString(StandardCharsets.UTF_8).replace('\u00a7', '&');
	}

	@Test
	void enableWritesConfigAndRegistersTheFourCommands() throws Exception {
		enable();
		assertTrue(new File(folder, "plugins/ControlYourServer/config.yml").isFile());
		// From the console each executor returns false, and Command.execute then prints the
		// plugin.yml usage, so four usage lines prove four registered executors.
		String shown = run("gamemode", "controlyourserver", "message", "togglechat");
		for(String usage : new String[] {"/gamemode <mode>", "/controlyourserver", "/message <player> <message>", "/togglechat"})
			assertTrue(shown.contains("[CONSOLE] " + usage + "\n"), usage);
	}

	@Test
	void controlYourServerAnswersPlayersAndRefusesTheConsole() throws Exception {
		enable();
		assertTrue(run("join alice", "alice /controlyourserver").contains("[alice] &8[&bCYS&8] &aThis plugin was developed by pluginauthor, v1.0\n"));
		// The refusal is printed before the usage line that follows the false return.
		assertTrue(run("controlyourserver").startsWith("[CONSOLE] You must be a player to do that command.\n"));
	}

	@Test
	void gamemodeChangesTheModeOfAPlayerWithPermission() throws Exception {
		enable();
		assertTrue(run("join alice", "op alice", "alice /gamemode creative").contains("[alice] &aYour gamemode is now &eCREATIVE\n"));
		assertEquals(GameMode.CREATIVE, server.getPlayerExact("alice").getGameMode());
		// Gamemode sends its own usage hint and then returns false, so the plugin.yml usage is
		// printed as well; hence contains, not equals.
		assertTrue(run("alice /gamemode").contains("[alice] &8[&bCYS&8] &c/gamemode [mode]\n"));
		// bob is not an operator, so both hasPermission and isOp are false; his mode stays at the
		// default SURVIVAL.
		assertTrue(run("join bob", "bob /gamemode creative").contains("[bob] &8[&bCYS&8] &cYou do not have permission to do that!\n"));
		assertEquals(GameMode.SURVIVAL, server.getPlayerExact("bob").getGameMode());
	}

	@Test
	void messageReachesBothSidesOrSaysThePlayerIsNotOnline() throws Exception {
		enable();
		String shown = run("join alice", "op alice", "join bob", "alice /message bob hi there");
		assertTrue(shown.contains("[alice] &7[me -> bob] hi there\n"));
		assertTrue(shown.contains("[bob] &7[alice -> me] hi there\n"));
		// carol never joined, so no online player has that name.
		assertTrue(run("alice /message carol hi").contains("[alice] &8[&bCYS&8] &cThat player is not online!\n"));
	}

	@Test
	void toggleChatBlocksPlayersWithoutBypassButNotOperators() throws Exception {
		enable();
		// alice is an operator, so she holds every permission, including the toggle and the chat
		// bypass.
		assertTrue(run("join alice", "op alice", "join bob", "alice /togglechat").contains("[alice] &8[&bCYS&8] &cChat has been disabled by alice\n"));
		String shown = run("bob hello", "alice still here");
		assertTrue(shown.contains("[bob] &8[&bCYS&8] &cChat is disabled right now!\n"));
		// The blocked line must not reach anyone, not even partly.
		assertFalse(shown.contains("hello"));
		assertTrue(shown.contains("&7alice&8: &fstill here\n"));
		// Toggling again re-enables chat, so bob's next line is broadcast in the custom format
		// after the confirmation.
		assertTrue(run("alice /togglechat", "bob hello again").endsWith("[alice] &8[&bCYS&8] &aChat has been enabled by alice\n&7bob&8: &fhello again\n"));
	}

	@Test
	void chatUsesTheCustomOrThePlainFormatAndShowsPercentAsTyped() throws Exception {
		JavaPlugin plugin = enable();
		run("join alice");
		// The server calls String.format(format, name, message), so this checks that a typed %
		// comes out unchanged.
		assertEquals("&7alice&8: &f50% done\n", run("alice 50% done"));
		// getConfig hands back the one loaded configuration, so this change is seen by the next
		// chat line without a restart.
		plugin.getConfig().set("CustomChat", false);
		// The leading &r is ChatColor.RESET (§r) shown as &.
		assertEquals("&r<alice> 50% done\n", run("alice 50% done"));
	}

	@Test
	void joinAndQuitShowTheConfiguredLinesAndAFirstJoinGoesToTheSpawn() throws Exception {
		JavaPlugin plugin = enable();
		plugin.getConfig().set("spawn-x", 10);
		plugin.getConfig().set("spawn-y", 70);
		plugin.getConfig().set("spawn-z", -5);
		// A name that has never quit has last-played time 0, which selects the first-join welcome
		// and the move to the configured spawn.
		assertEquals("&dWelcome alice to the server for the first time!\n", run("join alice"));
		// Yaw and pitch stay 0.0 because only x, y and z are configured.
		assertEquals("10.0 70.0 -5.0 0.0 0.0", server.getPlayerExact("alice").getLocation().toString());
		// The quit stores a last-played time, so the second join gets the ordinary line.
		assertEquals("&ealice left the server\n&ealice joined the server\n", run("quit alice", "join alice"));
		plugin.getConfig().set("JoinMessage", "disabled");
		plugin.getConfig().set("LeaveMessage", "disabled");
		// bob's join is a first join, yet nothing is shown: "disabled" suppresses the welcome line
		// too.
		assertEquals("", run("quit alice", "join alice", "join bob"));
	}

	/** The log of a start whose update check of this type reads a list with this newest name. */
	String enableWithUpdate(String type, String newest) throws Exception {
		// The list file is named after project id 95366, the id that Main passes to the Updater.
		File list = new File(folder, "list/95366"), config = new File(folder, "plugins/ControlYourServer/config.yml");
		list.getParentFile().mkdirs();
		config.getParentFile().mkdirs();
		Files.writeString(new File(folder, "list/new.jar").toPath(), "new");
		// The newest entry comes last, after an older v0.9 entry.
		Files.writeString(list.toPath(), "[{\"name\": \"ControlYourServer v0.9\", \"downloadUrl\": \"file:old.jar\"}, {\"name\": \"" + newest + "\", \"downloadUrl\": \"" + link() + "\"}]");
		// This file exists before enable, so saveDefaultConfig leaves it as written.
		Files.writeString(config.toPath(), "Check-for-updates: true\nUpdater-Type: " + type + "\n");
		// The property is JVM-wide and never cleared, so later tests in the same run also see it.
		System.setProperty("cys.updater.url", list.getParentFile().toURI().toString());
		// A new server lets the plugin be loaded again; the buffer is cleared so only this start's
		// log is returned.
		server = new Server(folder);
		out.reset();
		enable();
		return out.toString(StandardCharsets.UTF_8);
	}

	String link() {
		return new File(folder, "list/new.jar").toURI().toString();
	}

	@Test
	void updateCheckLogsANewerFileNoUpdateOrAMissingVersion() throws Exception {
		// Against the plugin's v1.0, v1.2 is newer, v1.0 is equal, and a name without a version
		// gives FAIL_NOVERSION.
		assertTrue(enableWithUpdate("CHECK", "ControlYourServer v1.2").contains("[ControlYourServer] Update was found! Downnload it here: " + link() + "\n"));
		assertTrue(enableWithUpdate("CHECK", "ControlYourServer v1.0").contains("[ControlYourServer] No update was found!\n"));
		assertTrue(enableWithUpdate("CHECK", "ControlYourServer").contains("[ControlYourServer] This plugin has failed to update"));
		// CHECK uses NO_DOWNLOAD, so none of the three starts writes an update folder.
		assertFalse(new File(folder, "plugins/update").exists());
	}

	@Test
	void updateDownloadPutsTheNewerFileIntoTheUpdateFolder() throws Exception {
		assertTrue(enableWithUpdate("DOWNLOAD", "ControlYourServer v1.2").contains("[ControlYourServer] An update was found!\n"));
		// The download is saved under the update folder with the name of the plugin's own jar
		// file.
		assertEquals("new", Files.readString(new File(folder, "plugins/update/ControlYourServer.jar").toPath()));
	}
}
