/*
 * A command that restores a player sender to 20 health and 20 food, then sends a confirmation
 * message from the translations file.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {

    private Principal plugin;

    public Heal(Principal plugin){
        this.plugin = plugin;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // The console and other non-player senders get only the usage text.
        if(sender instanceof Player){

            Player jugador = (Player) sender;

            // Ops are let through even without eslark.use.heal.
            if(!jugador.isOp() && !jugador.hasPermission("eslark.use.heal")){

                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.getTranslations().getString("Noperms").replaceAll("&","§")));

            }else {

                // Health is set to 20.0 whatever the player's maximum health is. Food 20 is the
                // full hunger bar, and saturation is not changed.
                jugador.setHealth(20.0);
                jugador.setFoodLevel(20);

                // The prefix's & codes become § before it is put in. The message's own codes are
                // then converted by translateAlternateColorCodes.
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getTranslations().getString("Essentials.HealMessages").replaceAll("%prefix%", plugin.getTranslations().getString("Prefix").replaceAll("&","§"))));

            }

            return true;

        }

        // Returning false makes Bukkit send the command's usage text to the console.
        return false;
    }

}
