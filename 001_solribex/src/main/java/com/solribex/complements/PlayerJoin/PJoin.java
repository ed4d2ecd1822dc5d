/*
 * Replaces the server's join and quit messages with translated texts. A staff or player variant is
 * chosen by permission, and each event is switched by Events.Join.Enabled or Events.Quit.Enabled
 * in the translations file. Joins and quits by non-staff players also run broadcastSound, which
 * plays a configured sound to everyone online. An unknown sound name is reported to the console
 * and to all players instead.
 */
package com.solribex.complements.PlayerJoin;

import com.solribex.complements.Principal;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PJoin implements Listener {

	private Principal plugin;

	public PJoin(Principal plugin) {
		this.plugin = plugin;
	}

	/**
	 * The flag is read on every call, so a translations reload takes effect without re-registering
	 * the listener.
	 */
	private boolean joinEnabled() {
		return plugin.getTranslations().getBoolean("Events.Join.Enabled");
	}

	private boolean quitEnabled() {
		return plugin.getTranslations().getBoolean("Events.Quit.Enabled");
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		String prefix = plugin.getTranslations().getString("Events.Join.Prefix").replaceAll("&", "§");
		// Both texts are built before the enabled check, so the keys are read even when joins are
		// disabled.
		String staffMsg = plugin.getTranslations().getString("Events.Join.Staff-Join").replaceAll("%prefix%", prefix)
				.replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());
		String Msg = plugin.getTranslations().getString("Events.Join.Player-Join").replaceAll("%prefix%", prefix)
				.replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());

		if (joinEnabled()) {

			// Staff joins get the staff text and no sound; all other joins trigger the sound, then
			// the player text.
			if (p.hasPermission("eslark.join.staff")) {

				event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', staffMsg));

			} else {

				broadcastSound(plugin.getConfig().getString("Sounds.sound-on-Join"),
						plugin.getConfig().getBoolean("EnableSound.sound-on-Join"));
				event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', Msg));

			}

		}

	}

	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		String prefix = plugin.getTranslations().getString("Events.Quit.Prefix").replaceAll("&", "§");
		String staffMsg = plugin.getTranslations().getString("Events.Quit.Staff-Quit").replaceAll("%prefix%", prefix)
				.replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());
		String Msg = plugin.getTranslations().getString("Events.Quit.Player-Quit").replaceAll("%prefix%", prefix)
				.replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());

		// With quits disabled the server's default quit message is left unchanged. Otherwise the
		// staff text is set, and the player text replaces it when the player lacks
		// eslark.quit.staff.
		if (quitEnabled()) event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', staffMsg));

		// Example: a player without eslark.quit.staff quits, the staff text is set above, and this
		// branch plays the sound and overwrites it with the player text.
		if (quitEnabled() && !p.hasPermission("eslark.quit.staff")) {

			broadcastSound(plugin.getConfig().getString("Sounds.sound-on-Quit"),
					plugin.getConfig().getBoolean("EnableSound.sound-on-Quit"));
			event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', Msg));

		}
	}

	/**
	 * Sound.valueOf is evaluated per player, so an invalid name throws on the first online player
	 * and ends the loop there.
	 */
	public void broadcastSound(String sound, boolean enabled) {
		FileConfiguration config = plugin.getConfig();
		if (enabled) {

			try {

				for (Player p : Bukkit.getOnlinePlayers())
					p.playSound(p.getLocation(), Sound.valueOf(sound), 1, 1);

			} catch (IllegalArgumentException e) {
				// The error template comes from the config, not the translations file, and %sound%
				// is replaced with the rejected name.
				String error = config.getString("Sounds.SoundNotExist");
				Bukkit.getConsoleSender().sendMessage(
						ChatColor.translateAlternateColorCodes('&', error).replace("%sound%", sound));
				for (Player p : Bukkit.getOnlinePlayers())
					p.sendMessage(
							ChatColor.translateAlternateColorCodes('&', error).replaceAll("%sound%", sound));

			}

		}

	}
}
