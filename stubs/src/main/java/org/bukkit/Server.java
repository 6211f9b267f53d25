package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the game server, and the console host that starts a plug-in jar in it:
 * java -jar stubs.jar PLUGIN.jar, then one line of input at a time (see README).
 */
public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Long> lastPlayed = new HashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE");

	public Server(File folder) {
		this.folder = folder;
		console.setOp(true);
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]);
		Server server = new Server(new File("."));
		server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}), jar);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while((line = in.readLine()) != null && server.input(line)) {}
		server.pluginManager.disablePlugins();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Matches the name exactly, case included; Bukkit's getPlayerExact ignores case.
	 */
	public Player getPlayerExact(String name) {
		return players.get(name);
	}

	/**
	 * Always plugins/update under the server folder here; Bukkit takes the update folder's name
	 * from its settings.
	 */
	public File getUpdateFolderFile() {
		return new File(folder, "plugins/update");
	}

	/** Loads the plug-in that the loader's plugin.yml names, with its data folder in plugins/, and enables it. */
	public JavaPlugin loadPlugin(ClassLoader loader, File file) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, file, new File(folder, "plugins/" + description.getName()));
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/** Takes one line of the host's input; false once it says stop. */
	public boolean input(String line) {
		String[] words = line.trim().split(" ", 2);
		String rest = words.length > 1 ? words[1].trim() : "";
		Player player = players.get(words[0]);
		if(words[0].equals("stop"))
			return false;
		else if(words[0].equals("join"))
			join(rest);
		else if(words[0].equals("quit"))
			quit(rest);
		else if(words[0].equals("op"))
			players.get(rest).setOp(true);
		else if(player != null && rest.startsWith("/"))
			dispatchCommand(player, rest);
		else if(player != null)
			chat(player, rest);
		else
			dispatchCommand(console, line);
		return true;
	}

	private void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
		for(JavaPlugin plugin : pluginManager.getPlugins()) {
			Command command = plugin.getCommand(words[0]);
			if(command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	private void join(String name) {
		Player player = new Player(name, lastPlayed.getOrDefault(name, 0L));
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
		pluginManager.callEvent(event);
		show(event.getJoinMessage());
	}

	private void quit(String name) {
		PlayerQuitEvent event = new PlayerQuitEvent(players.remove(name), name + " left the game");
		lastPlayed.put(name, System.currentTimeMillis());
		pluginManager.callEvent(event);
		show(event.getQuitMessage());
	}

	private void chat(Player player, String message) {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
		pluginManager.callEvent(event);
		if(!event.isCancelled())
			show(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
	}

	/** Prints a line that everyone sees. */
	private void show(String line) {
		if(line != null && !line.isEmpty())
			System.out.println(line);
	}
}
