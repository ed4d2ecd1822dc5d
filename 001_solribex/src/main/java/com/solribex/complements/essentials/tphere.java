/*
 * Handles /tphere, which pulls a named online player to the sender, the reverse of /tp. Only a
 * player with ce.tphere can use it. The name is found with Bukkit.getPlayer, and when the teleport
 * succeeds both players get a message.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tphere implements CommandExecutor {

    private Principal plugin;

    public tphere(Principal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        // An empty argument list returns false here, so Bukkit also prints the usage text. The
        // later empty check inside the permission branch returns true instead, so it adds no usage
        // text.
        if (cmd.getName().equals("tphere")) {
            if (args.length == 0) {
                s.sendMessage(ChatColor.RED + "Use /tphere <player>");
                return false;
            }
        }
        if (!(s instanceof Player)) {
            s.sendMessage("Sorry, you can not use this in console");
        } else {
            Player p = (Player) s;
            // Test permission
            if (!p.hasPermission("ce.tphere")) {
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Im sorry, you do not have " + ChatColor.AQUA + "ce.tphere " + ChatColor.LIGHT_PURPLE + "permission.");
            } else {
                if (args.length == 0) {
                    p.sendMessage(ChatColor.RED + "Use /tphere <player>");
                    return true;
                }

            }//else
            // args[0] is the target's name. A lookup that finds nobody gives null, which is
            // reported as offline.
            Player t = Bukkit.getPlayer(args[0]);
            if (t == p) {
                p.sendMessage(ChatColor.RED + "You can not tphere yourself!");
                return true;
            }
            if (t == null) {
                p.sendMessage(ChatColor.RED + "Player is offline!");
                return true;
            }
            if (p.hasPermission("ce.tphere")) {
                // The target t is moved to the sender p, and the sender stays where they are.
                t.teleport(p);
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Ok, " + ChatColor.RED + p.getDisplayName() + "." + ChatColor.LIGHT_PURPLE + " You have successfuly tphere " + t.getName());
                // This message goes to the moved player and names the sender by getName, not by
                // display name.
                t.sendMessage(ChatColor.LIGHT_PURPLE + "Ok, " + ChatColor.RED + t.getDisplayName() + ". " + ChatColor.LIGHT_PURPLE + p.getName() + " has successfuly tp'd you to him!");
                return true;
            }
        }//else
        return false;
    }
}
