/*
 * Shows a join title and subtitle from the translations file. It only does so when the player
 * holds eslark.join.title and the config enables titles on join.
 */
package com.solribex.complements.PlayerJoin;

import com.solribex.complements.Principal;
import com.solribex.complements.utils.TitleAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TitlesJoin implements Listener {
    private Principal plugin;

    public TitlesJoin(Principal plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void Unir (PlayerJoinEvent event){

        Player jugador = event.getPlayer();
        // Both strings have their & codes turned into § here, because TitleAPI is given the
        // finished text.
        String titulo = plugin.getTranslations().getString("Title-on-join.title").replaceAll("&", "§");
        String subtitulo = plugin.getTranslations().getString("Title-on-join.subtitle").replaceAll("&", "§");
        boolean enable = plugin.getConfig().getBoolean("EnableComplements.EnableTitleOnJoin");

        if (jugador.hasPermission("eslark.join.title") && enable){


            // Only the subtitle gets %player% replaced, so the placeholder stays literal in the
            // title. The three numbers are passed straight through to TitleAPI.sendTitle.
            TitleAPI.sendTitle(jugador, 40, 80, 60, titulo, subtitulo.replaceAll("%player%", jugador.getName()));

        }

    }

}
