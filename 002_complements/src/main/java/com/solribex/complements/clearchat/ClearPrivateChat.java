/*
 * Uses the same blank-line approach as ClearChat but limits it to the sender's own chat window,
 * gated by eslark.clearprivatechat or operator status. Other players see nothing, and the closing
 * Personal message fills in only %prefix%, with no player name.
 */
package com.solribex.complements.clearchat;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearPrivateChat implements CommandExecutor {
	
	private Principal plugin;
	public ClearPrivateChat(Principal plugin)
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
		final String Noperms = plugin.getConfig().getString("Noperms").replaceAll("&", "§");
		final String personal = plugin.getConfig().getString("Message-chat.Personal").replaceAll("&", "§");
		
		if (!jugador.hasPermission("eslark.clearprivatechat") && !jugador.isOp()) {
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', Noperms).replaceAll("%prefix%", prefix));
			return true;
		}
		// Push the player's old messages out of view with blank lines
		for (int x = 0; x <= 120; x++) {
			jugador.sendMessage("");
			if(x==120) {
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', personal).replaceAll("%prefix%", prefix));
			}
		}
		return true;
	}
}
