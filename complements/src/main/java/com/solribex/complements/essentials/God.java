/*
 * Toggles god mode for the player who runs /god by flipping the player's invulnerable flag.
 * Non-players get the console notice and a false return. Players get either the no-permission text
 * or the flipped flag with a status message, and always a true return.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Toggles the sender's invulnerability. Ops bypass the eslark.use.god permission.
 */
public class God implements CommandExecutor {
	private Principal plugin;

	public God(Principal plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		// The console notice is the plugin's nombre, a space, then the template. The tests expect
		// it to read "[Complements] Only players can use this command."
		if (!(sender instanceof Player)) {
			String console = this.plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.nombre + " " + console));
			return false;
		}
		FileConfiguration messages = this.plugin.getTranslations();
		String prefix = messages.getString("Prefix").replaceAll("&", "§");
		String god = messages.getString("God.Message").replaceAll("%prefix%", prefix);
		// Put into %status% after the template's own codes are translated.
		String on = messages.getString("God.activated").replace("&", "§");
		String off = messages.getString("God.desactived").replace("&", "§");
		String noperms = messages.getString("Noperms").replaceAll("%prefix%", prefix);
		Player jugador = (Player) sender;
		if (!jugador.isOp() && !jugador.hasPermission("eslark.use.god")) {
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
		} else if (!jugador.isInvulnerable()) {
			jugador.setInvulnerable(true);
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', god).replaceAll("%status%", on));
		} else {
			jugador.setInvulnerable(false);
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', god).replaceAll("%status%", off));
		}
		return true;
	}
}
