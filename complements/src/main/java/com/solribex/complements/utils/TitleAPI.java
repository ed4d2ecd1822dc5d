package com.solribex.complements.utils;

import org.bukkit.entity.Player;

/**
 * Shows a title and subtitle through the player's own title call. Times are in ticks.
 */
public class TitleAPI {

    public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }

}
