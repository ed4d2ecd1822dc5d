/*
 * Stops players from leaving items in the world. Items a player would drop on death are cleared.
 * Items dropped by hand are deleted after the drop goes through, so they are lost rather than
 * returned to the inventory. Each manual drop can also play a configured sound to all online
 * players, with the same unknown-sound reporting as the kill listener.
 */
package com.solribex.complements.KillEntity;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class NoDropItems implements Listener {

	private Principal plugin;

	public NoDropItems(Principal plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void playerdrops(final PlayerDeathEvent event) {
	
        // With the list emptied, no inventory items are spawned at the death spot.
        event.getDrops().clear();
        
	}
	
	@EventHandler
	public void TirarItems(final PlayerDropItemEvent event) {
		
		   FileConfiguration config = plugin.getConfig();
           final boolean enable = config.getBoolean("EnableSound.sound-nodrop-item");
           final String path = config.getString("Sounds.sound-nodrop-item");

		// The event is not cancelled, so the item still leaves the inventory, and removing the
		// spawned entity destroys it.
		event.getItemDrop().remove();
		// Runs for every single drop and reaches every online player, not just the one who
		// dropped.
		broadcastSound(path, enable);

	}
	
	public void broadcastSound(String sound, boolean enabled) {
		
		FileConfiguration config = plugin.getConfig();

		if (enabled) {

			try {

				for (Player p : Bukkit.getOnlinePlayers()) {
					p.playSound(p.getLocation(), Sound.valueOf(sound), 1, 1);
				}

			} catch (IllegalArgumentException e) {

				// Reached on the first unknown name, so no player hears the sound when it is
				// invalid.
				String error = config.getString("Sounds.SoundNotExist");

				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', error).replace("%sound%", sound));
				for (Player p : Bukkit.getOnlinePlayers()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', error).replaceAll("%sound%", sound));
				}

			}

		}

	}

}
