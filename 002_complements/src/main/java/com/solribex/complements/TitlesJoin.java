/*
 * Shows a configured title and subtitle to each joining player when EnableTitleOnJoin is the
 * string true.
 */
package com.solribex.complements;

import com.solribex.complements.titleapi.TitleAPI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TitlesJoin implements Listener {

	private Principal plugin;

	public TitlesJoin(Principal plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void Unir(PlayerJoinEvent event) {
		Player jugador = event.getPlayer();
		FileConfiguration config = plugin.getConfig();

		// Both texts are read before the enable check, with & turned into § directly; only the
		// subtitle gets %player% replaced with the player's name.
		String title = plugin.getConfig().getString("Title-on-join.title").replaceAll("&", "§");
		String subtitle = plugin.getConfig().getString("Title-on-join.subtitle").replaceAll("&", "§");

		String enable = config.getString("EnableTitleOnJoin");

		if (enable.equals("true")) {
			TitleAPI.sendTitle(jugador, 40, 80, 60, title, subtitle.replaceAll("%player%", jugador.getName()));
		}
	}
}
