/*
 * Toggles a server-wide chat mute through one static flag, muted, which ChatMuteListener reads on
 * each chat message to decide whether to cancel it. Console senders only get a config message, and
 * players need eslark.chatmute or operator status. Each successful run notifies the sender,
 * broadcasts the new state to everyone with the player's name filled in, and then flips the flag.
 */
package com.solribex.complements.clearchat;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatMute implements CommandExecutor {
	
	private Principal plugin;
	/**
	 * Shared with ChatMuteListener; it starts false, so chat is open after load until someone runs
	 * the command.
	 */
	public static boolean muted = false;
	public ChatMute(Principal plugin)
	{
		this.plugin = plugin;
	}
	

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args) {
		if (!(sender instanceof Player)) {
			// The console reply is the plugin's nombre followed by the configured text, and true
			// is returned so Bukkit prints no usage line.
			String console = plugin.getConfig().getString("Command-on-console").replaceAll("&", "§");
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nombre + " " + console));
			return true;
		}
		final Player jugador = (Player)sender;
		final String prefix = plugin.getConfig().getString("Message-chat.Prefix").replaceAll("&", "§");
		final String Noperms = plugin.getConfig().getString("Noperms").replaceAll("&", "§");
		final String on = plugin.getConfig().getString("Message-chat.ChatEnable").replaceAll("&", "§");
		final String off = plugin.getConfig().getString("Message-chat.ChatDisable").replaceAll("&", "§");
		final String ena = plugin.getConfig().getString("Message-chat.ChatEnableNotify").replaceAll("&", "§");
		final String disa = plugin.getConfig().getString("Message-chat.ChatDisableNotify").replaceAll("&", "§");
		if (!jugador.hasPermission("eslark.chatmute") && !jugador.isOp()) {
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', Noperms).replaceAll("%prefix%", prefix));
			return true;
		}
		// When chat is muted, the sender is told, chat enabled is announced and the flag is
		// cleared; otherwise the opposite branch below runs, so each call ends in the other state.
		if (muted==true) {
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', ena).replaceAll("%prefix%", prefix));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', on).replaceAll("%player%", jugador.getName()).replaceAll("%prefix%", prefix));
            muted = false;
			return true;
		}
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', disa).replaceAll("%prefix%", prefix));
		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', off).replaceAll("%player%", jugador.getName()).replaceAll("%prefix%", prefix ));
        muted = true;
		return true;
	}
}
