/*
 * Replaces the drops of one configured entity type when a player kills it, then may play a
 * configured sound to all online players. Sound names are read from the config and checked against
 * the Sound enum. An unknown name is reported to the console and to every online player.
 */
package com.solribex.complements.KillEntity;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class KillEntity implements Listener {

	private Principal plugin;

	public KillEntity(Principal plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void daritems(EntityDeathEvent event) {

		// Null when the entity died without a player killer.
		final Player jugador = event.getEntity().getKiller();
		final EntityType entidad = event.getEntityType();
		// The configured value must match an EntityType constant name exactly, for example ZOMBIE,
		// or EntityType.valueOf below throws.
		final String enti = plugin.getConfig().getString("Entity-kill.type").replaceAll("&", "§");

		// The null check comes first, so deaths without a killer never reach the type comparison.
		if (jugador != null && jugador.getType().equals(EntityType.PLAYER) && entidad.equals(EntityType.valueOf(enti))) {
			
			FileConfiguration config = plugin.getConfig();
			String sound = config.getString("Sounds.sound-drops-item");  
			final boolean enable = plugin.getConfig().getBoolean("EnableSound.sound-drops-item");
			
			// Replace the entity's drops with a single item (legacy id 322)
			final ItemStack item = new ItemStack(322, 1);

			// Clearing before adding leaves exactly one item in the drops.
			event.getDrops().clear();
			event.getDrops().add(item);
			
			broadcastSound(sound, enable);

		}

	}

	public void broadcastSound(String sound, boolean enabled) {
		
		FileConfiguration config = plugin.getConfig();

		// Sound.valueOf runs inside the loop, so with no players online an unknown name is never
		// checked and no error is sent.
		if (enabled) {

			try {

				for (Player p : Bukkit.getOnlinePlayers()) {
					p.playSound(p.getLocation(), Sound.valueOf(sound), 1, 1);
				}

			} catch (IllegalArgumentException e) {

				// The %sound% placeholder is replaced by the rejected name before the text goes to
				// the console and to each player.
				String error = config.getString("Sounds.SoundNotExist");

				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', error).replace("%sound%", sound));
				for (Player p : Bukkit.getOnlinePlayers()) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', error).replaceAll("%sound%", sound));
				}

			}

		}

	}
}
