/*
 * Gives a killer player one fixed item when the slain entity's type matches the one named in the
 * config, then plays a configured sound to that player. The item is given only when the give-item
 * sound flag is the string true, and nothing is given when the inventory has no empty slot.
 */
package com.solribex.complements;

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

public class Kills implements Listener {

	private Principal plugin;

	public Kills(Principal plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void daritems(EntityDeathEvent event) {
		Player jugador = event.getEntity().getKiller();
		EntityType entidad = event.getEntityType();
		String enti = plugin.getConfig().getString("Entity-kill.type").replaceAll("&", "§");

		// The configured type must be written as an EntityType constant name, for example ZOMBIE.
		// Deaths with no killing player are ignored.
		if (jugador != null && (jugador.getType().equals(EntityType.PLAYER) && entidad.equals(EntityType.valueOf(enti)))) {

			FileConfiguration config = plugin.getConfig();
			String dar = plugin.getConfig().getString("Messages.give-item").replaceAll("&", "§");
			String lleno = plugin.getConfig().getString("Messages.full-inv").replaceAll("&", "§");
			String prefix = plugin.getConfig().getString("Prefix").replaceAll("&", "§");

			// Legacy numeric item id
			ItemStack item = new ItemStack(322, 1);

			// firstEmpty returns -1 when every slot is filled; the player then gets the
			// full-inventory message and no item.
			if (jugador.getInventory().firstEmpty() == -1) {
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', lleno).replaceAll("%prefix%", prefix));
				return;
			}

			String enable = config.getString("EnableSound.sound-give-item");
			if (enable.equals("true")) {
				jugador.getInventory().addItem(item);
				jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', dar).replaceAll("%prefix%", prefix));

				String path = config.getString("Sounds.sound-give-item");
				// The value is expected as NAME,volume,pitch: with NAME,2,0.5 the sound plays at
				// volume 2 and pitch 0.5. Volume goes through Integer.valueOf, so a decimal such
				// as 1.5 fails and is logged in the same way as an unknown name.
				String[] separado = path.split(",");
				try {
					int volumen = Integer.valueOf(separado[1]);
					float pitch = Float.valueOf(separado[2]);
					Sound sound = Sound.valueOf(separado[0]);
					// Only the killer hears the sound, once, where he stands.
					jugador.playSound(jugador.getLocation(), sound, volumen, pitch);
				} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
					Bukkit.getConsoleSender().sendMessage(ChatColor
							.translateAlternateColorCodes('&', "&4&LERROR &fThe sound: " + separado[0] + "&fnot exist"));
					return;
				}

			}
		}
	}
}
