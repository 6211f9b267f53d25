/*
 * Executor for the gamemode command. A player with cys.gamemode or operator status names a mode,
 * and the executor sends the configured GamemodeChanged text with %gamemode% filled in, then
 * switches that player's mode. Mode names are matched case-insensitively against creative,
 * survival, adventure and spectator.
 */
package me.welranex.CYS.Commands;

import me.welranex.CYS.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Gamemode implements CommandExecutor {
	
	Plugin main = Bukkit.getPluginManager().getPlugin("ControlYourServer");
	
	public Gamemode(Main pl) {
		main = pl;
	}
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    		
    	// The three texts are read from config on every call, so config changes apply without
    	// rebuilding the executor.
    	String prefix = main.getConfig().getString("Prefix");
		String noPerm = main.getConfig().getString("NoPermission");
		String gamemodeChanged = main.getConfig().getString("GamemodeChanged");
    	
		
    	if (sender instanceof Player) {
    		Player player = (Player) sender;
    		// Grouped as (name matches and has permission) or operator, so an operator passes even
    		// without cys.gamemode.
    		if((cmd.getName().equalsIgnoreCase("GameMode")) && (sender.hasPermission("cys.gamemode")) || (sender.isOp())) {
    			// With no argument the usage line is sent, and control then falls through to
    			// return false.
    			if(args.length == 0) {
    				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &c/gamemode [mode]"));
    			}
    				
    			// Only the first argument is read. An unmatched name such as "hardcore" sends
    			// nothing and ends at return false.
    			if(args.length >= 1) {
    				if(args[0].equalsIgnoreCase("Creative")) {
    					// The confirmation is sent before the mode changes and, unlike the usage
    					// and permission texts, carries no Prefix.
    					player.sendMessage(ChatColor.translateAlternateColorCodes('&', gamemodeChanged.replace("%gamemode%", "CREATIVE")));
    					player.setGameMode(GameMode.CREATIVE);
    					return true;
    				}
    				
    				else if(args[0].equalsIgnoreCase("Survival")) {
    				    player.sendMessage(ChatColor.translateAlternateColorCodes('&', gamemodeChanged.replace("%gamemode%", "SURVIVAL")));
    				    player.setGameMode(GameMode.SURVIVAL);
    				    return true;
    				}
    			    	
    				else if(args[0].equalsIgnoreCase("Adventure")) {
    				    player.sendMessage(ChatColor.translateAlternateColorCodes('&', gamemodeChanged.replace("%gamemode%", "ADVENTURE")));
    				    player.setGameMode(GameMode.ADVENTURE);
    				    return true;
    				}
    			      
    				else if(args[0].equalsIgnoreCase("Spectator")) {
    				    player.sendMessage(ChatColor.translateAlternateColorCodes('&', gamemodeChanged.replace("%gamemode%", "SPECTATOR")));
    				    player.setGameMode(GameMode.SPECTATOR);
    				    return true;
    				}
    			     
    			}
    				    
    		}
    		else
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + noPerm));
    			
    	} else {
    			sender.sendMessage("You must be a player to do that command.");
    	}
    		
	    // Reached on usage, unknown mode, denied permission and console sender, so Bukkit appends
	    // the command's usage text in each case.
	    return false;
	}
}
