/*
 * Replaces the format of each chat message. When the CustomChat config flag is on, it fills the
 * configured Chat template; otherwise it uses a plain "<name> message" line.
 */
package me.welranex.CYS.Listeners;

import me.welranex.CYS.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class AsyncPlayerChat implements Listener{
	
	/**
	 * The constructor overwrites this lookup with the plugin instance passed in, and all config
	 * reads below go through that instance.
	 */
	Plugin main = Bukkit.getPluginManager().getPlugin("CustomChat");
	
	public AsyncPlayerChat(Main pl) {
		main = pl;
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player player = e.getPlayer();
		// The format is passed through String.format, so a literal '%' must be escaped
		String message = e.getMessage().replace("%", "%%");
		
		Boolean customchat = main.getConfig().getBoolean("CustomChat");
		String Chat = main.getConfig().getString("Chat");
		
		// Name and message are substituted before & codes are translated, so & codes typed in a
		// message are converted too.
		if(customchat)
			e.setFormat(ChatColor.translateAlternateColorCodes('&', Chat.replace("%player%", player.getName()).replace("%message%", message)));
		else if(!customchat)
			e.setFormat(ChatColor.RESET + "<"+ player.getName() + "> " + message);
	}


}
