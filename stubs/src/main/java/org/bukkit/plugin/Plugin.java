package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API: a loaded plug-in.
 */
public interface Plugin {
	FileConfiguration getConfig();

	PluginDescriptionFile getDescription();
}
