/*
 * Command executor that sends a player the plugin credit line and version, led by the configured
 * Prefix, with & codes translated. Console senders get a players-only notice instead.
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

public class ControlYourServer implements CommandExecutor{
	
	Plugin main = Bukkit.getPluginManager().getPlugin("ControlYourServer");
	
	public ControlYourServer(Main pl) {
		main = pl;
	}
	
	
	/**
	 * Returns false on every path, and Bukkit then also sends the command's usage text after the
	 * reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = main.getConfig().getString("Prefix");
		if(sender instanceof Player) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &aThis plugin was developed by pluginauthor, v" + main.getDescription().getVersion()));
		} else {
			sender.sendMessage("You must be a player to do that command.");
		}
		return false;
	}

}
