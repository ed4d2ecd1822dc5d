/*
 * Pushes old messages out of every player's chat view by broadcasting a run of blank lines, then
 * announces who cleared it; console senders are refused with a translated message.
 */
package com.solribex.complements.chat;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor{
	private Principal plugin;
	public ClearChat(Principal plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
		if (!(sender instanceof Player)) {
			String console = plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nombre + " " + console));
			return true;
		}
		Player jugador = (Player)sender;
		String prefix = plugin.getTranslations().getString("Message-chat.Prefix").replaceAll("&", "§");
		String mess = plugin.getTranslations().getString("Message-chat.Message").replaceAll("&", "§");
		String Noperms = plugin.getTranslations().getString("Noperms").replaceAll("&", "§");
		// Allowed for eslark.clearchat, operators or the eslark.* wildcard; a denied player only
		// gets the no-permission text and nothing is broadcast.
		if(!jugador.hasPermission("eslark.clearchat") && !jugador.isOp() && !sender.hasPermission("eslark.*")){
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', Noperms).replaceAll("%prefix%", prefix));
			return true;
		}
		
		// The bound is inclusive, so x runs 0 through 120: 121 blank broadcasts, with the notice
		// (its %player% set to the sender) following the last one when x is 120.
		for(int x = 0; x <= 120; x++){
			Bukkit.broadcastMessage("");
			if(x == 120){
				
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', mess).replaceAll("%prefix%", prefix).replaceAll("%player%", jugador.getName()));
			}
		}
		
		return true;
	}
	
}
