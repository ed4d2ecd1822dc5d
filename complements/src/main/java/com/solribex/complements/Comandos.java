/*
 * Handles the plugin's main command for players. With no arguments it replies with the
 * CommandError text, with help it lists the plugin's commands, and with reload it rereads
 * config.yml and the language files. Every reply except the help list comes from
 * getTranslations(), so it follows the Language value in config.yml. Console senders are turned
 * away before any other check, which lets the later branches cast the sender to Player.
 */
package com.solribex.complements;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comandos implements CommandExecutor {
	
	
	/**
	 * Main plugin object; it supplies the translations and the colored tag in nombre.
	 */
	private Principal plugin;
	
	
	
	
	public Comandos(Principal plugin) {
		this.plugin = plugin;
	}
	
	
	
	

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		
		if (!(sender instanceof Player)) {
			 
			// If the key is absent from both the language file and its jar defaults, getString
			// gives null and this line throws.
			String console = plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§"); 
			
			
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nombre + " " + console));
 
	        // Returning false makes Bukkit also send the usage line from the command's plugin.yml
	        // entry.
	        return false; 
		} 
		
		// Without eslark.use.cmd no branch runs, and execution falls through to the final return
		// false.
		if (sender.hasPermission("eslark.use.cmd")) {
			
			if(args.length == 0) {
				
				// Passing null is what makes help send its error line, and this is the only call
				// to help.
				help(sender, null);
				
				return true;
			} 
			// The prefix has its & codes turned into § before it goes into Noperms. The whole line
			// is translated again when sent, so the prefix and the rest of the message both keep
			// their colors.
			String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§"); 
			
			String noperms = plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);
			
			
			//Lo siguiente es para el /esc help
			
			if(args[0].equalsIgnoreCase("help")) {
				
				// The cast cannot fail because console senders returned above.
				Player jugador = (Player) sender;
				
				// Ops see the list even without eslark.help.
				if(jugador.isOp() || jugador.hasPermission("eslark.help")) {
					
					// The list is fixed English text and does not go through the translations
					// file.
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8&m------------------------------------"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/esc reload &8- &freload all configuration"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/clearchat &8- &fcleaned all chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/chatmute &8- &fmuted chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/clearprivate &8- &fclear your chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/void setspawn &8- &fdefine spawn"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/void spawn &8- &fwill teleport you to spawn"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/checkgm &8- &fcheck the gamemode of the players"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/gamemode <gamemode> <player > &8- &fchange your gamemode/ or others players"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/fly &8- &factivate flight mode"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/checkfly &8- &fcheck the fly mode of the players"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/broadcast &8- &fbroadcast message"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/yt &8- &fyt broadcasting"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/setspawn &8- &fset spawn"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/spawn &8- &fteleport to spawn"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/day &8- &fchange time"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/night &8- &fchange time"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/tp &8- &fteleport player"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&7Use &e/tphere &8- &fteleport player"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8&m------------------------------------"));
					
				} else {
					
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',noperms));
					
				}
				
				return true;
				
			} else if(args[0].equalsIgnoreCase("reload")) {
				
				Player jugador = (Player) sender;
				
				// Ops may reload without eslark.reload.
				if(jugador.isOp() || jugador.hasPermission("eslark.reload")) {
					
					// Order matters: config.yml is reloaded first, so reloadTranslations reads the
					// new Language value and opens the matching file.
					plugin.reloadConfig();
					plugin.reloadTranslations();
					plugin.reloadSpanish();
					plugin.reloadEnglish();
					
					// The reload message is read from the translations as they are after the reload.
					String reload = plugin.getTranslations().getString("Reload-config").replaceAll("%prefix%", plugin.getTranslations().getString("Prefix").replaceAll("&", "§"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',reload));
					
				} else {
					
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',noperms));
					
				}
				
				return true;
				
			}
			
		}
		
		
		
		// This is reached after an unknown subcommand or a missing eslark.use.cmd permission, so
		// both get the usage text.
		return false;
	}
	
	
	/**
	 * Builds the CommandError text, with %prefix% replaced by the prefix and %command% by /esc
	 * help. It sends that text only when args is null, and otherwise sends nothing.
	 */
	private void help(CommandSender sender, String args) {
		
		String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§"); 
		String error = plugin.getTranslations().getString("CommandError").replaceAll("%prefix%", prefix).replaceAll("%command%", "/esc help");
		
		if (args == null) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',error));
		}
	}

}
