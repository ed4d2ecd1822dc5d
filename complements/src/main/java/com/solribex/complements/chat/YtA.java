/*
 * Broadcasts a multi-line announcement built from a configured template list, inserting the joined
 * command arguments as %text% and the sender's name as %player%. With no arguments it shows a
 * usage error instead.
 */
package com.solribex.complements.chat;

import com.solribex.complements.Principal;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class YtA implements CommandExecutor{
	private Principal plugin;
	public YtA(Principal plugin) {
		this.plugin = plugin;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false for a sender without eslark.use.yt or eslark.* lets Bukkit reply with
		// the command's usage text rather than a permission message.
		if (!sender.hasPermission("eslark.use.yt") && !sender.hasPermission("eslark.*")) {
            return false;
        }
		 if (args.length == 0) {
	            help(sender, null);
	            return true;
	        }
		  String bc = "";
	        // Each argument is followed by a space, so /yt a b yields "a b " with a trailing
	        // space.
	        for (int i = 0; i < args.length; i++) {
	            bc = bc + args[i] + " ";
	           
	        }
	        // A typed backslash followed by n becomes a real line break.
	        bc = bc.replace("\\n", "\n");
		
	        List<String> lines = plugin.getTranslations().getStringList("BcLive");
        for(int f = 0; f < lines.size(); f++){
        	Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',lines.get(f).replace("%text%", bc).replaceAll("%player%", sender.getName())));
        	
        }
		return true;
	}
	private void help(CommandSender sender, String args) {
		 String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
		 String error = plugin.getTranslations().getString("CommandError").replaceAll("%prefix%", prefix).replaceAll("%command%", "/yt <link/Yt/Twitch>");
		 
		 if (args == null) {
	            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', error));
	            
	        }
	}
}
