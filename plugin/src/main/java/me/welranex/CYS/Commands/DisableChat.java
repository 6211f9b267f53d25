/*
 * Toggles the ChatDisabled flag in the plugin's loaded config when a player with cys.togglechat
 * runs the command, and replies with a prefixed message whose & colour codes are translated. The
 * chat listener reads the same flag on every message, so flipping it here takes effect from the
 * next chat event.
 */
package me.welranex.CYS.Commands;

import me.welranex.CYS.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class DisableChat implements CommandExecutor {
	
	Plugin main = Bukkit.getPluginManager().getPlugin("ControlYourServer");
	
	public DisableChat(Main pl){
		// The constructor overwrites the plugin looked up by the field initializer, so every
		// config read below uses the plugin instance passed in.
		main = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		String prefix = main.getConfig().getString("Prefix");
		boolean chatDisabled = main.getConfig().getBoolean("ChatDisabled");
		String chatDisabledMsg = main.getConfig().getString("ChatDisabledMsg");
		String chatEnabledMsg = main.getConfig().getString("ChatEnabledMsg");
		String noPerm = main.getConfig().getString("NoPermission");

		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(!player.hasPermission("cys.togglechat")){
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + noPerm));
			}
			// A false flag flips to true and a true flag flips back to false. A player without the
			// permission matches neither branch, so after the no-permission message the method
			// falls through to return false.
			if(chatDisabled == false && sender.hasPermission("cys.togglechat")){
				main.getConfig().set("ChatDisabled", true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + chatDisabledMsg.replace("%player%", player.getName())));
				return true;
			}
			else if (chatDisabled == true && sender.hasPermission("cys.togglechat")){
				main.getConfig().set("ChatDisabled", false);
				// Here %player% is replaced after colour translation, across the whole line
				// including the prefix, whereas the branch above replaces it only in the message
				// text.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + chatEnabledMsg).replace("%player%", player.getName()));
				return true;
			}
		}

		else {
			sender.sendMessage("You must be a player to use that command");
		}
		return false;
	}
	}
