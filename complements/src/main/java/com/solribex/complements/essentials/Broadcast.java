/*
 * Sends one server-wide message made of a configured prefix and template, with the joined command
 * arguments substituted as %text% and the sender's name as %player%.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Broadcast implements CommandExecutor{
	private Principal plugin;
	public Broadcast(Principal plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
	        // Unauthorised senders get false back, which makes Bukkit print the usage text.
	        if (!sender.hasPermission("eslark.use.broadcast") && !sender.hasPermission("eslark.*")) {
	            return false;
	        }

	        if (args.length == 0) {
	            help(sender, null);
	            return true;
	        }
	        String bc = "";
	        // Arguments are joined with a trailing space, so /broadcast hi all becomes "hi all ";
	        // a typed backslash-n then turns into a line break.
	        for (int i = 0; i < args.length; i++) {
	            bc = bc + args[i] + " ";
	           
	        }
	        bc = bc.replace("\\n", "\n");
	        // The user's & codes are converted here by hand because %text% is substituted after
	        // translateAlternateColorCodes has already run on the template.
	        bc = bc.replaceAll("&", "§");
        String prefix = plugin.getTranslations().getString("Broadcast.Prefix");
        String mess = plugin.getTranslations().getString("Broadcast.Message");
        
        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',prefix + mess).replace("%text%", bc).replaceAll("%player%", sender.getName()));
		return true;
	}
	
	  /**
	   * Sends the CommandError text with the /broadcast usage filled in; the sole caller passes
	   * null, which is the case that sends it.
	   */
	  private void help(CommandSender sender, String args) {
		  String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
		  String error = plugin.getTranslations().getString("CommandError").replaceAll("%prefix%", prefix).replaceAll("%command%", "/broadcast <message>");
		  
		  if (args == null) {
	            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', error));
	            
	        }
		  
	    }
	
}
