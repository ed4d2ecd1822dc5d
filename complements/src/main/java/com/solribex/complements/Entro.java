/*
 * On each player join, sends the joining player a four-line notice with the plugin tag and
 * version, but only when the player's name contains one of three fixed substrings.
 */
package com.solribex.complements;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Entro implements Listener {
	
	private Principal plugin;
	
	public Entro(Principal plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void entro(PlayerJoinEvent event) {
		
		Player jugador = event.getPlayer();
		
		// contains is case-sensitive and matches anywhere in the name, so a longer name such as
		// ExampleOwner_2 also gets the notice.
		if(jugador.getName().contains("ExampleOwner_") || jugador.getName().contains("_ExampleAuthor_") || jugador.getName().contains("ExampleTeam")) {
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8&m---------------------------------------------"));
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aEste servidor ocupa el plugin: " + this.plugin.nombre + "&a :D"));
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&aOcupa la version: &7(&f"+ this.plugin.version + "&7)"));
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',"&8&m---------------------------------------------"));
		}
		
	}

}
