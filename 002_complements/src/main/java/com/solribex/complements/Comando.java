/*
 * Handles the /esc command for players: a help subcommand lists the plugin's commands and a reload
 * subcommand rereads the config, each allowed for operators or holders of a permission. Message
 * templates come from the config, with %prefix% filled in before colour codes are translated.
 */
package com.solribex.complements;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comando implements CommandExecutor {

	private Principal plugin;

	public Comando(Principal plugin) {
		this.plugin = plugin;
	}

	
	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label,
			final String[] args) {

		// Console and other non-player senders get only the configured console notice, and
		// returning false also makes Bukkit show the command's usage text.
		if (!(sender instanceof Player)) {
			String console = plugin.getConfig().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', (plugin.nombre + " " + console)));
			return false;
		}
		// The prefix is turned into section-sign colours first, so substituting it into the other
		// templates leaves their own & codes for translateAlternateColorCodes to handle below.
		String prefix = plugin.getConfig().getString("Prefix").replaceAll("&", "§");
		String noperms = plugin.getConfig().getString("Noperms").replaceAll("%prefix%", prefix);
		String reload = plugin.getConfig().getString("Reload-config").replaceAll("%prefix%", prefix);

		Player jugador = (Player) sender;

		// With no arguments, or a first argument other than help or reload, nothing is sent and
		// the method still returns true.
		if (args.length >= 1) {
			if (args[0].equalsIgnoreCase("help")) {
				if (!jugador.isOp() && !jugador.hasPermission("eslark.help")) {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
				} else {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9=================="));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eUse &7/esc reload &freload all config"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eUse &7/cc &fcleaned all chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eUse &7/chatmute &fmuted chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eUse &7/clearp &fclear your chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&9=================="));
				}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if(!jugador.isOp() && !jugador.hasPermission("eslark.reload")) {
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
					} else {
						// Rereads config.yml from disk; the listeners read getConfig on every
						// event, so new values apply from the next event on.
						plugin.reloadConfig();
						jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', reload));
					}
					
				}
			}
		return true;
		}
	
}
