/*
 * Shows a title and subtitle from the translations file to a joining player, when the config's
 * EnableTitleOnJoin is the exact text "true" and the player has eslark.join.title. & codes in both
 * texts become § codes. Only the subtitle gets %player% replaced; the title is sent as written.
 */
package com.solribex.complements.PlayerJoin;

import com.solribex.complements.Principal;
import com.solribex.complements.utils.TitleAPI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TitlesJoin implements Listener {
  private Principal plugin;

  public TitlesJoin(Principal plugin) {
    this.plugin = plugin;

  }

  @EventHandler
  public void Unir(PlayerJoinEvent event) {

    final Player jugador = event.getPlayer();

    FileConfiguration config = plugin.getConfig();
    String title = plugin.getTranslations().getString("Title-on-join.title").replaceAll("&", "§");
    String subtitle = plugin.getTranslations().getString("Title-on-join.subtitle").replaceAll("&", "§");
    // Read as a string rather than a boolean, so only the exact lowercase value "true" enables
    // titles.
    String enable = config.getString("EnableTitleOnJoin");

    if (enable.equals("true") && jugador.hasPermission("eslark.join.title")) {
      // The three numbers are passed unchanged to TitleAPI.sendTitle, ahead of the two texts.
      TitleAPI.sendTitle(jugador, 40, 80, 60, title,
          subtitle.replaceAll("%player%", jugador.getName()));

    }

  }
}
