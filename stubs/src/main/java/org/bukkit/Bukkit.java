package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API: the static way to the one running server.
 */
public final class Bukkit {

	/** Set by the server when it starts. */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
