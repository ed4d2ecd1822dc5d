/*
 * Handles the plugin's main command, for players only: a console sender gets a translated refusal
 * and false. A player holding eslark.use.cmd gets an error prompt when there are no arguments, a
 * colored command list for "help", or a reload of the config and translations for "reload". Each
 * of those two subcommands also requires OP or its own permission. Texts come from the
 * translations file, with %prefix% filled in and & color codes translated.
 */
package com.solribex.complements;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Comandos implements CommandExecutor {

	/**
	 * Source of the translations, the config, reload actions and the nombre text shown to the
	 * console.
	 */
	private Principal plugin;

	public Comandos(Principal plugin) {

		this.plugin = plugin;

	}

	public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {

		// Non-players are refused first, so the Player casts further down cannot fail.
		if (!(sender instanceof Player)) {

			final String console = plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  this.plugin.nombre + " " + console));
			return false;

		}

		// A sender without eslark.use.cmd, or one whose first argument is neither help nor reload,
		// falls through to the final return false.
		if (sender.hasPermission("eslark.use.cmd")) {
			if (args.length == 0) {
				// Passing null makes help always send the CommandError text.
				help(sender, null);
				return true;
			}

			final String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
			// The prefix already carries § codes, so the later color translation only changes &
			// codes in the rest of the Noperms text.
			final String noperms = plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);

			if (args[0].equalsIgnoreCase("help")) {
				final Player jugador = (Player) sender;
				// OP players pass even without eslark.help; others need that permission.
				if (!jugador.isOp() && !jugador.hasPermission("eslark.help")) {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));

				} else {
					
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m================="));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/esc reload &8- &freload all configuration"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/clearchat &8- &fcleaned all chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/chatmute &8- &fmuted chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/clearprivate &8- &fclear your chat"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/void setspawn &8- &fdefine spawn"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/void spawn &8- &fwill teleport you to spawn"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/checkgm &8- &fcheck the gamemode of the players"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/gamemode <gamemode> <player > &8- &fchange your gamemode/ or others players"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/fly &8- &factivate flight mode"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/checkfly &8- &fcheck the fly mode of the players"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/broadcast &8- &fbroadcast message"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Use &e/yt &8- &fyt broadcasting"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&m================="));

				}
				return true;

			} else if (args[0].equalsIgnoreCase("reload")) {

				final Player jugador = (Player) sender;

				if (!jugador.isOp() && !jugador.hasPermission("eslark.reload")) {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));

				} else {

					// Both files are reloaded, then the confirmation text is read from the reloaded
					// translation.
					plugin.reloadConfig();
					plugin.reloadTranslations();
					final String reload = plugin.getTranslations().getString("Reload-config").replaceAll("%prefix%", plugin.getTranslations().getString("Prefix").replaceAll("&", "§"));
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', reload));

				}
				return true;

			}

		}

		// Returning false makes Bukkit show the command's usage message.
		return false;

	}

	/**
	 * Sends CommandError with %prefix% and %command% (set to /esc help) replaced, but only when
	 * args is null; the one caller always passes null.
	 */
	private void help(final CommandSender sender, final String args) {

		final String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
		final String error = plugin.getTranslations().getString("CommandError")
				.replaceAll("%prefix%", prefix).replaceAll("%command%", "/esc help");
		
		if (args == null) {
			
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&',  error));
			
		}
		
	}

}
