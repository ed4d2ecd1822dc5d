/*
 * Cancels chat messages while ChatMute.muted is true, lets holders of eslark.muteignore still
 * speak, and tells each blocked player why.
 */
package com.solribex.complements.chat;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatMuteListener implements Listener{
	private Principal plugin;
	public ChatMuteListener(Principal plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * HIGHEST priority runs this after lower-priority chat handlers, so the cancellation set here
	 * comes after their decisions; the event is asynchronous, so this can run off the main server
	 * thread while reading the shared flag.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void PlayerTalk(AsyncPlayerChatEvent event){
		String prefix = plugin.getTranslations().getString("Message-chat.Prefix").replaceAll("&", "§");
		String mutechat = plugin.getTranslations().getString("Message-chat.MuteChatMessage").replaceAll("&", "§");
		Player jugador = event.getPlayer();
		if(ChatMute.muted){
			if(!jugador.hasPermission("eslark.muteignore")){
				event.setCancelled(true);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', mutechat).replaceAll("%prefix%", prefix));
			}
		}
	}
	
}
