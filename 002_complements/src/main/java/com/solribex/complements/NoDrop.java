/*
 * Keeps items out of the world: a player's death drops are cleared, and an item a player throws is
 * deleted, optionally followed by a configured sound heard only by that player.
 */
package com.solribex.complements;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class NoDrop implements Listener {

	private Principal plugin;

	public NoDrop(Principal plugin) {
		this.plugin = plugin;
	}
	
	

	@EventHandler
	public void playerdrops(PlayerDeathEvent event) {
		// Only the list of dropped items is cleared; dropped experience is left as it is.
		event.getDrops().clear();
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void TirarItems(PlayerDropItemEvent event) {
		Player player = event.getPlayer();
		
		// The event is not cancelled, so the item has already left the inventory, and removing the
		// spawned entity destroys it.
		event.getItemDrop().remove();
		
		FileConfiguration config = plugin.getConfig();
		// The sound plays only when this setting is the exact string true.
		String enable = config.getString("EnableSound.sound-drop-item");
		
		if (enable.equals("true")) {
			String path = config.getString("Sounds.sound-drop-item");
			// Uses the same "NAME,volume,pitch" format as Kills. A bad number or name, or a
			// missing part, is logged and no sound plays.
			String[] separado = path.split(",");
			try {
				int volumen = Integer.valueOf(separado[1]);
				float pitch = Float.valueOf(separado[2]);
				Sound sound = Sound.valueOf(separado[0]);
				player.playSound(player.getLocation(), sound, volumen, pitch);
		    } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
		    	Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&LERROR &fEl sonido: " + separado[0] + " &fes invalido"));
		    	return;
		    }
		}
	}
}
