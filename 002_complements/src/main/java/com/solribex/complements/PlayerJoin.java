/*
 * Replaces the server's join and quit broadcasts with templates from the config when Enable-Join
 * or Enable-Quit is the string true; otherwise the default message stays. Both handlers build
 * their text the same way.
 */
package com.solribex.complements;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoin implements Listener {

	private Principal plugin;

	public PlayerJoin(Principal plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void entrar(PlayerJoinEvent event) {

		Player jugador = event.getPlayer();
		FileConfiguration config = plugin.getConfig();

		String prefix = plugin.getConfig().getString("Prefix").replaceAll("&", "§");
		// The steps run in order: %prefix% is filled with section-sign colours, then & codes are
		// translated, and %player% is inserted last, so a name is never read as colour codes. For
		// example, "%prefix% &a%player% joined" with the prefix &7[S] becomes §7[S] §a, then the
		// name, then "joined".
		String entrar = plugin.getConfig().getString("Player-Messages.join-message").replaceAll("%prefix%", prefix);

		String enable = config.getString("Enable-Join");

		if (enable.equals("true")) {
			event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', entrar)
					.replaceAll("%player%", jugador.getName().replaceAll("%prefix%", prefix)));
		}
	}

	@EventHandler
	public void salir(PlayerQuitEvent event) {

		Player jugador = event.getPlayer();
		FileConfiguration config = plugin.getConfig();

		String prefix = plugin.getConfig().getString("Prefix").replaceAll("&", "§");
		String salir = plugin.getConfig().getString("Player-Messages.quit-message").replaceAll("%prefix%", prefix);

		String enable = config.getString("Enable-Quit");

		if (enable.equals("true")) {
			event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', salir)
					.replaceAll("%player%", jugador.getName().replaceAll("%prefix%", prefix)));
		}
	}
}
