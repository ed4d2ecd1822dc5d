package com.solribex.complements;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Join listener that tells ops about the version updateChecker found, in the lines the console
 * got.
 */
public class Actualizacion implements Listener {

	private Principal plugin;

	public Actualizacion(Principal plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void entrar(PlayerJoinEvent event) {

		Player jugador = event.getPlayer();
		String latest = this.plugin.latestversion;

		// The same test as updateChecker: a reply of 7 characters or fewer that differs from the
		// running version.
		if (jugador.isOp() && latest != null && latest.length() <= 7 && !this.plugin.version.equals(latest)) {
			this.plugin.avisoActualizacion(jugador);
		}

	}

}
