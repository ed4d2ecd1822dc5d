/*
 * Sends each line of the MOTD config list to a player as they join, when EnableMOTD is the string
 * true, with %player% replaced by their name and %server% by the server name.
 */
package com.solribex.complements;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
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
		Player jugador = event.getPlayer();
		FileConfiguration config = plugin.getConfig();
		List<String> unir = plugin.getConfig().getStringList("MOTD");
		
		String enable = config.getString("EnableMOTD");
		
		// An empty or absent MOTD list sends nothing.
		for(int i = 0; i < unir.size(); i++) {
			if (enable.equals("true")) {
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', unir.get(i).replaceAll("%player%", jugador.getName()).replaceAll("%server%", Bukkit.getServerName())));
			}
		}
	}
}
