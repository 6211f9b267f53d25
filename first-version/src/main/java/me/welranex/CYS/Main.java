/*
 * Plugin entry point. On enable it writes the default config and, depending on Check-for-updates
 * and Updater-Type, either checks for an update or downloads one. It then binds the three commands
 * to their executors and registers the two listeners. Every command and listener receives this
 * instance and reads its settings from this plugin's config. Enable and disable both log the
 * plugin name and version.
 */
package me.welranex.CYS;

import java.util.logging.Logger;

import me.welranex.CYS.Commands.ControlYourServer;
import me.welranex.CYS.Commands.Gamemode;
import me.welranex.CYS.Commands.Message;
import me.welranex.CYS.Listeners.AsyncPlayerChat;
import me.welranex.CYS.Listeners.PlayerJoinLeaveEvent;
import me.welranex.CYS.gravitydevelopment_updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
    @Override
    public void onEnable(){
    	
        PluginDescriptionFile descFile = this.getDescription();
        Logger plog = this.getLogger();
    	// Creates the default config file in the plugin's data folder
    	saveDefaultConfig();
    	// Loads the config so that the update settings read next come from the saved file.
    	getConfig();
    	
    	// Plugin Updater
    	boolean update = getConfig().getBoolean("Check-for-updates");
    	String updateType = getConfig().getString("Updater-Type");
    	if(update) {
    		// Only CHECK and DOWNLOAD start the updater; any other Updater-Type value skips it.
    		if(updateType.equals("CHECK")) {
    			plog.info("Checking for updates...");
    			// NO_DOWNLOAD makes this branch report only; getResult() is read right after
    			// construction and mapped to a log line.
    			Updater updater = new Updater(this, 95366, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
    			if(updater.getResult() == Updater.UpdateResult.NO_UPDATE) {
    				plog.info("No update was found!");
    			} else {
    				// Only UPDATE_AVAILABLE is reported as an available update; other results are
    				// failures.
    				if(updater.getResult() == Updater.UpdateResult.FAIL_NOVERSION) {
    					plog.info("This plugin has failed to update due to a misconfigured coding within this plugin or in Bukkit.org, please notify pluginauthor! Link: http://plugins.example/cys-pluginauthor/");
    				} else if(updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
    					plog.info("Update was found! Downnload it here: " + updater.getLatestFileLink());
    				} else {
    					plog.info("Failed to check for an update: " + updater.getResult());
    				}
    			}
    		} else if(updateType.equals("DOWNLOAD")) {
    			plog.info("Checking for updates...");
    			// DEFAULT is passed with the plugin jar from getFile(); DOWNLOADED counts as
    			// success and any other result except NO_UPDATE is logged as a failure.
    			Updater updater = new Updater(this, 95366, this.getFile(), Updater.UpdateType.DEFAULT, false);
				// A downloaded update is logged as found; a failure is logged with its result.
				if(updater.getResult() == Updater.UpdateResult.NO_UPDATE) {
					plog.info("No update was found!");
				} else if(updater.getResult() == Updater.UpdateResult.DOWNLOADED) {
					plog.info("An update was found!");
				} else {
					plog.info("Failed to download an update: " + updater.getResult());
				}
    		} else {
    			if(!update) {
    				plog.info("Failed to check for an update due to \"Check-for-updates\" is false!");
    			}
    		}
    	}
    	
    	// Register commands and events
    	registerCommands();
    	// Runs after registerCommands, so the executors are bound before the listeners are
    	// registered.
    	registerEvents();
        plog.info(descFile.getName() + " v" + descFile.getVersion() + " has enabled");
    }
    
    /**
     * Only logs; nothing is saved or released on disable.
     */
    @Override
    public void onDisable(){
        PluginDescriptionFile descFile = this.getDescription();
        Logger plog = this.getLogger();
    	
        plog.info(descFile.getName() + " v" + descFile.getVersion() + " has disabled");
    }
    
    /**
     * Registers both listeners with this plugin as owner, and each one gets this instance for its
     * config reads.
     */
    public void registerEvents() {
    	PluginManager pm = Bukkit.getPluginManager();
    	
    	pm.registerEvents(new AsyncPlayerChat(this), this);
    	pm.registerEvents(new PlayerJoinLeaveEvent(this), this);
    }
    
	/**
	 * Each command is looked up by its declared name and given an executor built with this
	 * instance, so the executors share this plugin's config.
	 */
	public void registerCommands() {
		this.getCommand("gamemode").setExecutor(new Gamemode(this));
		this.getCommand("controlyourserver").setExecutor(new ControlYourServer(this));
		this.getCommand("message").setExecutor(new Message(this));
	}
}
