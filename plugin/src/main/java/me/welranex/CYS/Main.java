/*
 * Entry point of the plugin. On enable it writes the default config if none exists and, depending
 * on Check-for-updates and Updater-Type, runs the update checker. It then registers four command
 * executors and two listeners, each given this instance so that they all read and write the same
 * loaded config. On disable it clears the chat lock.
 */
package me.welranex.CYS;

import java.util.logging.Logger;

import me.welranex.CYS.Commands.ControlYourServer;
import me.welranex.CYS.Commands.DisableChat;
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

	//Enables the plugin, checks for updates and sends a message saying it is enabled
	public void onEnable(){
		PluginDescriptionFile descFile = this.getDescription(); //Get the plugin description
        Logger plog = this.getLogger(); //Get the Logger
        
        this.saveDefaultConfig();
        this.getConfig();
        boolean update = this.getConfig().getBoolean("Check-for-updates");
        String updateType = this.getConfig().getString("Updater-Type");
        
    		if(update){
    			// CHECK only asks for a newer file and logs a link to it, and DOWNLOAD lets the
    			// updater fetch the file. With any other Updater-Type value the update step ends
    			// without logging anything.
    			if(updateType.equals("CHECK")){
    				 plog.info("Checking for updates...");
    	              // The project id and the NO_DOWNLOAD type make the updater compare versions
    	              // only. Its result then picks the log line, and any result other than
    	              // NO_UPDATE, FAIL_NOVERSION or UPDATE_AVAILABLE is logged raw.
    	              Updater updater = new Updater(this, 95366, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);
    	                  if (Updater.UpdateResult.NO_UPDATE != updater.getResult()) {
    	                      if (Updater.UpdateResult.FAIL_NOVERSION == updater.getResult()) {
    	                          plog.info("This plugin has failed to update due to a misconfigured coding within this plugin or in Bukkit.org, please notify pluginmaker! Link: http://plugins.example/cys/");
    	                      }
    	                      else if (Updater.UpdateResult.UPDATE_AVAILABLE == updater.getResult()) {
    	                          plog.info("Update was found! Downnload it here: " + updater.getLatestFileLink());
    	                      }
    	                      else {
    	                          plog.info("Failed to check for an update: " + updater.getResult());
    	                      }
    	                  }else{
        				      plog.info("No update was found!");
        	        }
    			}
    			else if(updateType.equals("DOWNLOAD")){
    	              plog.info("Checking for updates...");
    	              // The DEFAULT type lets the updater download a newer file, which it reports
    	              // as DOWNLOADED. Any result besides NO_UPDATE or DOWNLOADED is logged as a
    	              // failure along with the raw result.
    	              Updater updater = new Updater(this, 95366, this.getFile(), Updater.UpdateType.DEFAULT, false);
                      if (Updater.UpdateResult.NO_UPDATE == updater.getResult()) {
                          plog.info("No update was found!");
                      }
                      else if (Updater.UpdateResult.DOWNLOADED == updater.getResult()) {
                          plog.info("An update was found!");
                      }	
                      else {
                          plog.info("Failed to download an update: " + updater.getResult());
                      }
    			}else{
    				if (update == false){
    				 plog.info("Failed to check for an update due to \"Check-for-updates\" is false!");
    				}
    			}
    		}
    // Commands and listeners are registered whether the update step was skipped, succeeded or
    // failed.
    registerCommands();
    registerEvents();
    plog.info(descFile.getName() + " v" + descFile.getVersion() + " has enabled");

	}
	//Disables the plugin and sends a message saying it is disabled

	public void onDisable(){
		// Resets the lock set by /togglechat in the loaded config, so that chat is not reported as
		// disabled on the next enable in the same process.
		this.getConfig().set("ChatDisabled", false);
        PluginDescriptionFile descFile = this.getDescription(); //Get the plugin description
        Logger plog = this.getLogger(); //Get the Logger
	plog.info(descFile.getName() + " v" + descFile.getVersion() + " has disabled");

	}
	
	//Activates and Registers the listeners from the Listeners class
	public void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
        // Each listener gets this instance, which replaces the plugin lookup in its field
        // initializer.
        pm.registerEvents(new AsyncPlayerChat(this), this);
        pm.registerEvents(new PlayerJoinLeaveEvent(this), this);
    }
	
	//Activates and Registers the commands from the Commands class
    public void registerCommands(){

        // Each name must be declared in the plugin's description file, otherwise getCommand
        // returns null.
        this.getCommand("gamemode").setExecutor(new Gamemode(this));
        this.getCommand("controlyourserver").setExecutor(new ControlYourServer(this));
        this.getCommand("message").setExecutor(new Message(this));
        this.getCommand("togglechat").setExecutor(new DisableChat(this));

	}
}
