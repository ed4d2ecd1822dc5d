/*
 * While ChatMute.muted is true, cancels chat from players without eslark.muteignore and sends them
 * the configured mute message; otherwise the event is left untouched.
 */
package com.solribex.complements.clearchat;

import com.solribex.complements.Principal;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatMuteListener implements Listener {
	
	private Principal plugin;
	public ChatMuteListener(Principal plugin)
	{
		this.plugin = plugin;
	}
	

	/**
	 * Runs at HIGHEST priority, so its cancel is applied after lower-priority handlers have run;
	 * both config strings are fetched again on every chat event.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void PlayerTalk(AsyncPlayerChatEvent event){
		final String prefix = plugin.getConfig().getString("Message-chat.Prefix").replaceAll("&", "§");
		final String mutechat = plugin.getConfig().getString("Message-chat.MuteChatMessage").replaceAll("&", "§");
		final Player jugador = event.getPlayer();
		if(ChatMute.muted==true) {
			if(!jugador.hasPermission("eslark.muteignore")) {
				event.setCancelled(true);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', mutechat).replaceAll("%prefix%", prefix));
				return;
			}
		}
	}

}
