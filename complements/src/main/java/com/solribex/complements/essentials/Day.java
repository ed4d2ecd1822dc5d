/*
 * A command that sets the time in the sender's current world to day and sends a message with the
 * prefix filled in.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Day implements CommandExecutor {

    private Principal plugin;

    public Day(Principal plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        // Non-player senders get only the usage text, and no world changes.
        if(s instanceof Player){

            Player p = (Player) s;

            // Unlike Heal, there is no op check here, so only this permission grants use.
            if(!p.hasPermission("eslark.use.day")){

                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getTranslations().getString("Noperms")));

            }else {

                World world = p.getWorld();
                // This sets the absolute time of the player's current world, so every player in
                // that world sees the change. Other worlds are not affected.
                world.setTime(10000L);

                // %prefix% is filled in before the & codes are converted, so colour codes inside
                // the prefix are converted as well.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getTranslations().getString("Essentials.TimeDay").replaceAll("%prefix%", plugin.getTranslations().getString("Prefix")).replaceAll("&", "§")));

            }

            // Both branches return true, so a player never gets the usage text, even when refused.
            return true;

        }

        // Returning false makes Bukkit show the command's usage text to the sender.
        return false;
    }
}
