/*
 * Sends each line of the "MOTD" list from the translations file to a joining player. A line is
 * sent only when the player holds eslark.join.motd and the config flag is on. Before the colour
 * codes are turned into colours, %player% and %server% in each line are replaced.
 */
package com.solribex.complements.PlayerJoin;

import com.solribex.complements.Principal;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class MOTD implements Listener {
    private Principal plugin;

    public MOTD(Principal plugin){
        this.plugin = plugin;
    }


    @SuppressWarnings("deprecation")
    @EventHandler
    public void Unir (PlayerJoinEvent event){

        Player jugador = event.getPlayer();
        List<String> unir = plugin.getTranslations().getStringList("MOTD");
        boolean enable = plugin.getConfig().getBoolean("EnableComplements.EnableMOTD");

        // Lines are sent in list order. An empty or missing list sends nothing.
        for (int i = 0; i < unir.size(); i++){


            // Both conditions stay the same for the whole loop, so a player gets either every line
            // or none.
            if (jugador.hasPermission("eslark.join.motd") && enable){


                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',unir.get(i).replaceAll("%player%", jugador.getName()).replaceAll("%server%", Bukkit.getServerName())));



            }

        }


    }


}
