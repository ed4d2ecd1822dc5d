/*
 * Clears everyone's visible chat: a player with eslark.clearchat or operator status triggers a
 * burst of empty broadcast lines, then a configured announcement that names them. Console senders
 * and players without permission only receive a config message. Every path returns true, so no
 * usage text is shown.
 */
package com.solribex.complements.clearchat;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor {
	
	private Principal plugin;
	public ClearChat(Principal plugin)
	{
		this.plugin = plugin;
	}
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
		if (!(sender instanceof Player)) {
			String console = plugin.getConfig().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nombre + " " + console));
			return true;
		}
		final Player jugador = (Player)sender;
		final String prefix = plugin.getConfig().getString("Message-chat.Prefix").replaceAll("&", "§");
		final String mess = plugin.getConfig().getString("Message-chat.Message").replaceAll("&", "§");
		final String Noperms = plugin.getConfig().getString("Noperms").replaceAll("&", "§");
		
		if (!jugador.hasPermission("eslark.clearchat") && !jugador.isOp()) {
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', Noperms).replaceAll("%prefix%", prefix));
			return true;
		}
		// Push old messages out of view with blank lines, then announce the clear
		for (int x = 0; x <= 120; x++) {
			Bukkit.broadcastMessage("");
			if(x==120) {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', mess).replaceAll("%prefix%", prefix).replaceAll("%player%", jugador.getName()));
			}
		}
		return true;
	}
}
