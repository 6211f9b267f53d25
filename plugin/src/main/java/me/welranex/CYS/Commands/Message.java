/*
 * Executor for the message command. A player with cys.message names an online player, and the
 * remaining arguments are joined and sent to both sides. The sender sees the Message-To template
 * and the target sees Message-From, with %player% and %dplayer% filled with a name and display
 * name.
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

public class Message implements CommandExecutor {
	
	Plugin main = Bukkit.getPluginManager().getPlugin("ControlYourServer");
	
	public Message(Main pl) {
		main = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		String noPlayer = main.getConfig().getString("PlayerNotFound");
		String noPerm = main.getConfig().getString("NoPermission");
		String prefix = main.getConfig().getString("Prefix");
		
		String message = "";
		
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Unlike Gamemode, operator status alone does not pass here; cys.message is required.
			if(cmd.getName().equalsIgnoreCase("Message") && sender.hasPermission("cys.message")){
				if(args.length == 0) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &cUsage: /message <player> <message>"));
					return false;
				}
				if(args.length <= 0) {
					if(cmd.equals("Reply") && sender.hasPermission("cys.message")) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &cThis command has not been implemeneted yet"));
						return false;
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + noPerm));
					return false;
				}
				if(args[0] != null) {
					// Looks up the online player whose name matches args[0] exactly; partial names
					// do not match, and a miss sends PlayerNotFound.
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
					if(target == null) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + noPlayer));
						return false;
					}
					// TO is filled with the target's names and shown to the sender; FROM is filled
					// with the sender's names and shown to the target.
					String TO = main.getConfig().getString("Message-To").replace("%player%", target.getName()).replace("%dplayer%", target.getDisplayName());
					String FROM = main.getConfig().getString("Message-From").replace("%player%", player.getName()).replace("%dplayer%", player.getDisplayName());
					// With a target name but no text, the sender is asked for a message.
					if(args.length > 1) {
						// Joins the arguments after the target with single spaces, e.g.
						// ["Steve","hi","there"] gives "hi", then "hi there".
						for(int i = 1; i < args.length; i++) {
							message += (i > 1 ? " " : "") + args[i];
						}
						if(args[1] != null) {
							// The joined text is appended after a space to each template before &
							// codes are translated, so codes inside the message are converted as
							// well.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', TO + " " + message));
							target.sendMessage(ChatColor.translateAlternateColorCodes('&', FROM + " " + message));
							return true;
						}
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &cPlease enter a message to send!"));
						return false;
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &cPlease enter a message to send!"));
					return false;
				}
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + noPerm));
			}
		} else {
			sender.sendMessage("You must be a player to do that command.");
		}
		return false;
	}

}
