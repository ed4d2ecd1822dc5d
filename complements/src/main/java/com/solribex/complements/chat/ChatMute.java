/*
 * Toggles a server-wide chat mute flag from an in-game command and announces each change to
 * everyone. The flag lives in the static field muted, which the chat listener reads to decide
 * whether to cancel messages. Console senders get a translated refusal and nothing changes.
 */
package com.solribex.complements.chat;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class  ChatMute implements CommandExecutor{
	private Principal plugin;
	public ChatMute(Principal plugin) {
		this.plugin = plugin;
	}
	/**
	 * Shared by every instance and read by ChatMuteListener; it starts false, so chat is open
	 * until the first toggle.
	 */
	public static boolean muted = false;
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
		if (!(sender instanceof Player)) {
			String console = plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nombre + " " + console));
			return true;
		}
		Player jugador = (Player)sender;
		 // Each text is read from the translations file with & colour codes turned into section
		 // signs up front, so placeholders substituted after translation still carry their colour.
		 String prefix = plugin.getTranslations().getString("Message-chat.Prefix").replaceAll("&", "§");
		 String Noperms = plugin.getTranslations().getString("Noperms").replaceAll("&", "§");
		 String on = plugin.getTranslations().getString("Message-chat.ChatEnable").replaceAll("&", "§");
		 String off = plugin.getTranslations().getString("Message-chat.ChatDisable").replaceAll("&", "§");
		 String ena = plugin.getTranslations().getString("Message-chat.ChatEnableNotify").replaceAll("&", "§");
		 String disa = plugin.getTranslations().getString("Message-chat.ChatDisableNotify").replaceAll("&", "§");
		 // Only the eslark.chatmute node or operator status allows the toggle; anyone else gets
		 // the no-permission text and the flag stays as it was.
		 if(!jugador.hasPermission("eslark.chatmute") && !jugador.isOp()){
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', Noperms).replaceAll("%prefix%", prefix));
				
			}else if(muted){
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ena).replaceAll("%prefix%", prefix));
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', on).replaceAll("%player%", jugador.getName()).replaceAll("%prefix%", prefix));
				muted = false;
			}else{
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', disa).replaceAll("%prefix%", prefix));
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', off).replaceAll("%player%", jugador.getName()).replaceAll("%prefix%", prefix));
				muted = true;
			}
		 
		
		return true;
	}
	
	
}
