/*
 * Blocks or formats each chat message according to the plugin config. When ChatDisabled is true, a
 * sender who has neither cys.chatbypass nor operator status gets the ChatDisabledMsg1 notice and
 * the message is cancelled. Every other message gets a format chosen by CustomChat: either the
 * configured Chat template or a plain "<name> message" line.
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

public class AsyncPlayerChat implements Listener {
	
	Plugin main = Bukkit.getPluginManager().getPlugin("CustomChat");
	
	public AsyncPlayerChat(Main pl){
		main = pl;
	}
	
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
    	Player player = e.getPlayer();
    	boolean chatDisabled = main.getConfig().getBoolean("ChatDisabled");
    	// The message is inserted into the format string, so '%' must be escaped
    	String message = e.getMessage().replace("%", "%%");
    	Boolean customchat = main.getConfig().getBoolean("CustomChat");
    	String Chat = main.getConfig().getString("Chat");
    	String prefix = main.getConfig().getString("Prefix");
    	String chatBlocked = main.getConfig().getString("ChatDisabledMsg1");
    	if (chatDisabled == true) {
    		// Operators get through even without the bypass permission.
    		if (!player.hasPermission("cys.chatbypass") && !player.isOp()){
    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + chatBlocked));
    			e.setCancelled(true);
    		}
    		else if (customchat){
    		 // Placeholders are filled in before colour codes are translated, so any & codes the
    		 // player typed are translated as well. For example, the template "&7%player%:
    		 // %message%" with player Steve saying "hi" becomes the grey format "Steve: hi".
    		 e.setFormat(ChatColor.translateAlternateColorCodes('&', Chat.replace("%player%", player.getName()).replace("%message%", message)));
    	}
    		else if (customchat == false){
    			// ChatColor.RESET clears any colour left over from an earlier format before the
    			// vanilla-style name and message.
    			e.setFormat(ChatColor.RESET + "<" + player.getName() + "> " + message);
    		}
    }
    	else if (customchat){
    		 e.setFormat(ChatColor.translateAlternateColorCodes('&', Chat.replace("%player%", player.getName()).replace("%message%", message)));

    	}
    	else if (customchat == false){
    		e.setFormat(ChatColor.RESET + "<" + player.getName() + "> " + message);
		}
    }
}
