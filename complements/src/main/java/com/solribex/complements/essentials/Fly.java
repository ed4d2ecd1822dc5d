/*
 * Serves two commands through one executor, told apart by the command name: fly toggles whether a
 * player may fly, either the caller or a named online player, and checkfly reports whether a named
 * player is flying right now. All message texts are loaded and have %prefix% filled in before the
 * command is dispatched. Each path checks its own permission node, with operators and eslark.*
 * allowed on every path. Console senders are refused before any of this.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {
	private Principal plugin;

	public Fly(Principal plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if (!(sender instanceof Player)) {
			String console = this.plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.nombre + " " + console));
			// Returning false here also makes Bukkit add the usage text after the refusal.
			return false;
		}
		FileConfiguration messages = this.plugin.getTranslations();
		
		  String prefix = messages.getString("Prefix").replaceAll("&", "§");
	        String fly = messages.getString("Fly.Message").replaceAll("%prefix%", prefix);
	        // The status words get & converted up front because they are inserted into %status%
	        // after the surrounding text has been translated.
	        String on = messages.getString("Fly.activated").replace("&", "§");
	        String off = messages.getString("Fly.desactived").replace("&", "§");
	        String check = messages.getString("CheckFly.offline-player").replaceAll("%prefix%", prefix);
	        String flying= messages.getString("CheckFly.flying").replaceAll("%prefix%", prefix);
	        String notfly = messages.getString("CheckFly.noflying").replaceAll("%prefix%", prefix);
	        String offline = messages.getString("Fly.offline-player").replaceAll("%prefix%", prefix);
	        String set = messages.getString("Fly.SetOthersPlayers").replaceAll("%prefix%", prefix);
	        String noperms = messages.getString("Noperms").replaceAll("%prefix%", prefix);
	        String error = messages.getString("CommandError").replaceAll("%prefix%", prefix);
		if (cmd.getName().equalsIgnoreCase("fly")) {
			Player jugador = (Player) sender;
			// With no arguments the caller toggles their own allowFlight, which grants or removes
			// the ability to fly, not whether they are airborne.
			if (args.length == 0) {
				
				if (!jugador.isOp() && !jugador.hasPermission("eslark.use.fly")
						&& !sender.hasPermission("eslark.*")) {
						
						 sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
					
				} else if (!jugador.getAllowFlight()) {
					jugador.setAllowFlight(true);
		           jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', fly).replaceAll("%status%", on));
				} else  {
					jugador.setAllowFlight(false);
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', fly).replaceAll("%status%", off));
				}
				return true;
			}
			// One argument names the target; Bukkit.getPlayer looks up an online player, and a
			// null result is answered with the offline text.
			if (args.length == 1) {
				if (!jugador.isOp() && !jugador.hasPermission("eslark.fly.setplayers") && !sender.hasPermission("eslark.*") ) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
				} else {
					Player jugador2 = Bukkit.getPlayer(args[0]);
					if (jugador2 == null) {
						
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', offline).replace("%target%", args[0]));
						return true;
					}
					// The target's flag is toggled and both sides are told: the sender through
					// SetOthersPlayers with the target's name, and the target through the same
					// Fly.Message they would see for a self toggle.
					if (!jugador2.getAllowFlight()) {
						jugador2.setAllowFlight(true);
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', set).replaceAll("%target%", jugador2.getName()).replaceAll("%status%", on));
						jugador2.sendMessage(
								ChatColor.translateAlternateColorCodes('&', fly).replaceAll("%status%", on));
					} else {
						jugador2.setAllowFlight(false);
						sender.sendMessage(
								ChatColor.translateAlternateColorCodes('&', set).replaceAll("%target%", jugador2.getName()).replaceAll("%status%", off));
						jugador2.sendMessage(
								ChatColor.translateAlternateColorCodes('&', fly).replaceAll("%status%", off));
					}
				}
				return true;
			}
		} else if (cmd.getName().equalsIgnoreCase("checkfly")) {
	         Player jugador = (Player) sender;
	         if(!jugador.isOp() && !jugador.hasPermission("eslark.checkfly") && !sender.hasPermission("eslark.*")){
	        	 jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
	          
	         }else{
	        	 // isFlying reports whether the target is airborne at this moment, so a player
	        	 // allowed to fly but standing on the ground is reported as not flying.
	        	 if(args.length > 0){
	        		 Player target = Bukkit.getServer().getPlayer(args[0]);
	        		 if(target == null){
	        			 sender.sendMessage(ChatColor.translateAlternateColorCodes('&', check).replace("%target%", args[0]));
	        			
	        		 }else if(target.isFlying()){
	        				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', flying).replaceAll("%target%", target.getName()));

	        		 }else{
	        			 jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', notfly).replaceAll("%target%", target.getName()));
	        		 }
	        	 }else{
	        		 // Without a target name, the CommandError text is shown with the /checkfly
	        		 // usage filled in.
	        		 jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', error).replaceAll("%command%", "/checkfly <player>"));
	        	 }
	         }
	         return true;
		}
		// Only /fly with two or more arguments gets here, and Bukkit sends the usage text.
		return false;
	}
}
