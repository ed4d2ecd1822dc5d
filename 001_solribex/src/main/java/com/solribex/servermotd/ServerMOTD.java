/*
 * Replaces the server-list message with two configured lines, turning & into § color codes, and,
 * when enabled in the config, overrides the maximum player count shown.
 */
package com.solribex.servermotd;

import com.solribex.complements.Principal;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerMOTD implements Listener {

	public class ServerListPingListener implements Listener {
	}

	private Principal plugin;

	public ServerMOTD(Principal plugin) {
		this.plugin = plugin;
	}

	/**
	 * MONITOR priority runs after other listeners, so the text and slot count set here are the
	 * final values.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onServerPing(ServerListPingEvent event) {
		String line1 = this.plugin.getConfig().getString("ServerMOTD.Line1").replaceAll("&", "§");
		String line2 = this.plugin.getConfig().getString("ServerMOTD.Line2").replaceAll("&", "§");
		event.setMotd(line1 + "\n" + line2);

		// The slot count is overridden only when ServerSlots.Allow exists and is true.
		if ((this.plugin.getConfig().get("ServerSlots.Allow") != null) && this.plugin.getConfig().getBoolean("ServerSlots.Allow")) {
			event.setMaxPlayers(this.plugin.getConfig().getInt("ServerSlots.MaxPlayers"));
		}
	}
}
