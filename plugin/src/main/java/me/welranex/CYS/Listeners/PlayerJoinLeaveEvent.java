/*
 * Replaces join and quit broadcasts with config templates in which %player% and %dplayer% become
 * the name and display name. On a player's first join it sends the first-join text and teleports
 * them to the configured spawn position. A template equal to disabled clears that broadcast.
 */
package me.welranex.CYS.Listeners;

import me.welranex.CYS.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class PlayerJoinLeaveEvent implements Listener{
	
	Plugin main = Bukkit.getPluginManager().getPlugin("CustomChat");
	
	public PlayerJoinLeaveEvent(Main pl) {
		main = pl;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player player = e.getPlayer();
		// Bukkit reports 0 for a player who has never played before, which is what selects the
		// first-join branch.
		long hasPlayed = player.getLastPlayed();
		
		String joinMessage = main.getConfig().getString("JoinMessage").replace("%player%", e.getPlayer().getName()).replace("%dplayer%", e.getPlayer().getDisplayName());
		String firstJoinMessage = main.getConfig().getString("FirstJoinMessage").replace("%player%", e.getPlayer().getName()).replace("%dplayer%", e.getPlayer().getDisplayName());
		// Read as whole numbers, so the spawn is set with integer coordinates and angles.
		int X = main.getConfig().getInt("spawn-x");
		int Y = main.getConfig().getInt("spawn-y");
		int Z = main.getConfig().getInt("spawn-z");
		int Yaw = main.getConfig().getInt("spawn-yaw");
		int Pitch = main.getConfig().getInt("spawn-pitch");

		// Only JoinMessage is checked for disabled, and in that case the first-join message and
		// teleport are skipped too.
		if(joinMessage.equals("disabled"))
			e.setJoinMessage("");
		else if(hasPlayed == 0) {
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', firstJoinMessage));
			// Starts from the player's current location so its world is kept, then the coordinates
			// and angles are overwritten.
			Location loc = e.getPlayer().getLocation();
			loc.setX(X);
			loc.setY(Y);
			loc.setZ(Z);
			loc.setYaw(Yaw);
			loc.setPitch(Pitch);	
			e.getPlayer().teleport(loc);
		}
		else
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', joinMessage));
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		
		String quitMessage = main.getConfig().getString("LeaveMessage").replace("%player%", e.getPlayer().getName()).replace("%dplayer%", e.getPlayer().getDisplayName());
		
		// The check runs after placeholder replacement and needs the exact text disabled; any
		// other value is colour-translated and broadcast.
		if(quitMessage.equals("disabled"))
			e.setQuitMessage("");
		else
			e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', quitMessage));
	}
}
