/*
 * Sends each line of the MOTD translation list to a joining player, with %player% and %server%
 * filled in. This happens only when the config's EnableMOTD is the text "true" and the player has
 * eslark.join.motd. An empty list sends nothing.
 */
package com.solribex.complements.PlayerJoin;

import com.solribex.complements.Principal;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MOTD implements Listener {

	private Principal plugin;

	public MOTD(Principal plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void Unir(PlayerJoinEvent event) {
		final Player jugador = event.getPlayer();
		final List<String> unir = plugin.getTranslations().getStringList("MOTD");
		final String enable = plugin.getConfig().getString("EnableMOTD");

		for (int i = 0; i < unir.size(); i++) {

			// The value is compared as text, so only the exact lowercase string "true" enables it;
			// the same check is repeated for each line.
			if (enable.equals("true") && jugador.hasPermission("eslark.join.motd")) {

				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', unir.get(i)
						.replaceAll("%player%", jugador.getName()).replaceAll("%server%", Bukkit.getServerName())));

			}

		}
	}

}
