package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/*
This command will set the time of the players world to night time
 */
public class night implements CommandExecutor {

    private Principal plugin;

    public night(Principal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        // Senders that are not players get no reply.
        if (s instanceof Player) {
            Player p = (Player) s;
            if (!p.hasPermission("ce.night")) {
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Im sorry, you do not have " + ChatColor.AQUA + "ce.night " + ChatColor.LIGHT_PURPLE + "permission.");
            } else {
                //To allow players to set time to night
                World world = p.getWorld();
                // A day is 24000 ticks, and 13000 falls early in the night. Only the sender's
                // current world changes.
                world.setTime(13000);
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Ok, " + ChatColor.RED + p.getDisplayName() + "." + ChatColor.LIGHT_PURPLE + " the time has been set to night");
            }//else
            return true;
        }//if
        // Returning false makes Bukkit send the command's usage text to non-player senders.
        return false;
    }
}
