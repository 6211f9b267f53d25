package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API: the base of a plug-in's main class.
 */
public abstract class JavaPlugin implements Plugin {
	private final Map<String, Command> commands = new HashMap<>();
	private final Logger logger = Logger.getAnonymousLogger();
	private PluginDescriptionFile description;
	private File file;
	private File configFile;
	private FileConfiguration config;

	/** Called by the server when it loads the plug-in from its jar. */
	public void init(PluginDescriptionFile description, File file, File dataFolder) {
		this.description = description;
		this.file = file;
		configFile = new File(dataFolder, "config.yml");
		description.getCommands().forEach((name, settings) -> commands.put(name, new Command(name, (String) settings.get("usage"))));
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				// Prints the raw message to standard output, with no level and no parameter
				// formatting, unlike Bukkit's logger.
				System.out.println("[" + description.getName() + "] " + record.getMessage());
			}

			public void flush() {}

			public void close() {}
		});
	}

	public void onEnable() {}

	public void onDisable() {}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getFile() {
		return file;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Copies the jar's config.yml into the data folder when none is there. */
	public void saveDefaultConfig() {
		if(configFile.exists())
			return;
		configFile.getParentFile().mkdirs();
		// A missing resource gives NullPointerException here; Bukkit throws
		// IllegalArgumentException.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if(config == null)
			config = new FileConfiguration(configFile);
		return config;
	}
}
