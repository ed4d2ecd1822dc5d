/*
 * Shows a sidebar board for online players through Netherboard. crearScoreboard schedules a
 * synchronous task that runs at once and then every 20 ticks, calling actualizarScoreboard for
 * each online player. A player gets a board, with its title and lines from config.yml, only on a
 * run that finds no board for them; later runs leave an existing board unchanged. The task ID is
 * kept so that Principal.recargarScoreboard can cancel the task before starting a new one.
 */
package com.solribex.complements;

import com.solribex.complements.scoreapi.BPlayerBoard;
import com.solribex.complements.scoreapi.Netherboard;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Scoreboard {

	private Principal plugin;

	public Scoreboard(Principal plugin) {
		this.plugin = plugin;
	}

	/*ID de la tarea repetitiva, devuelto por getTaskID*/
	private int taskID;

	public int getTaskID() {
		return taskID;
	}

	public void crearScoreboard() {

		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		FileConfiguration config = plugin.getConfig();

		// Delay 0 and period 20 are in server ticks. Bukkit returns -1 here if the task could not
		// be scheduled.
		taskID = scheduler.scheduleSyncRepeatingTask(plugin, new Runnable() {

			@Override
			public void run() {

				for(Player player : Bukkit.getOnlinePlayers()) {
					actualizarScoreboard(player, config);
				}

			}

		}, 0, 20);
	}

	protected void actualizarScoreboard(Player player, FileConfiguration config) {

		BPlayerBoard board = Netherboard.instance().getBoard(player);
		String title = plugin.getConfig().getString("Scoreboard-Title").replaceAll("&", "§");

		/**Si el jugador no tiene scoreboards**/
		if (board == null) {

			board = Netherboard.instance().createBoard(player, title);

			List<String> lista = plugin.getConfig().getStringList("scoreboard-lines");

			/* Establecemos las lineas del tablero */
			for (int i = 0; i < lista.size(); i++) {
				// Positions count down from the list size. With three lines, index 0 gets 3, index
				// 1 gets 2 and index 2 gets 1, so each line's position follows its order in the
				// config list.
				int pos = lista.size() - i;

				// %player% is filled in and color codes are translated before PlaceholderAPI runs,
				// so placeholders are resolved on the already colored text.
				String mess = ChatColor.translateAlternateColorCodes('&', lista.get(i).replaceAll("%player%", player.getName()));

				// PlaceholderAPI is called only when the server has that plugin loaded, so boards
				// are still built without it.
				if (Bukkit.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
					mess = PlaceholderAPI.setPlaceholders(player, mess);
				}

				board.set(mess, pos);

			}
			return;
		} 

	}
}
