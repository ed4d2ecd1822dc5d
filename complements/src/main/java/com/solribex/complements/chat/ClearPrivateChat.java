/*
 * Clears only the calling player's chat by sending blank lines to that player alone, then shows a
 * personal confirmation; nothing is broadcast and console senders are refused.
 */
package com.solribex.complements.chat;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearPrivateChat implements CommandExecutor{
	private Principal plugin;
	public ClearPrivateChat(Principal plugin){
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
		String Noperms = plugin.getTranslations().getString("Noperms").replaceAll("&", "§");
		String personal = plugin.getTranslations().getString("Message-chat.Personal").replaceAll("&", "§");
		// Same permission rule as the global clear but with the eslark.clearprivatechat node;
		// denial returns early, so no blank lines are sent.
		if(!jugador.hasPermission("eslark.clearprivatechat") && !jugador.isOp() && !sender.hasPermission("eslark.*"))
		{
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', Noperms).replaceAll("%prefix%", prefix));
			return true;
		}
		// The inclusive bound gives 121 blank lines (x = 0..120); the confirmation is sent right
		// after the last one, when x reaches 120.
		for(int x = 0; x <= 120; x++){
			jugador.sendMessage("");
			if(x == 120)
			{
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', personal).replaceAll("%prefix%", prefix));
			}
		}
		
		
		return true;
	}
}
