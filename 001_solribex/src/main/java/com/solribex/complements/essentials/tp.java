/*
 * Handles /tp, which teleports a player to a named online player. The sender must be a player with
 * ce.tp. The name is looked up with Bukkit.getPlayer. A missing argument, the sender's own name or
 * an unknown name each gets a message instead of a teleport.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tp implements CommandExecutor {

    private Principal plugin;

    public tp(Principal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        // With no arguments, returning false makes Bukkit show the command's usage text as well as
        // the red hint.
        if (cmd.getName().equals("tp")) {
            if (args.length == 0) {
                s.sendMessage(ChatColor.RED + "Use /tp <player>");
                return false;
            }
        }
        if (!(s instanceof Player)) {
            s.sendMessage("Sorry, you can not use this in console");
        } else {
            Player p = (Player) s;
            // Test permission
            if (!p.hasPermission("ce.tp")) {
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Im sorry, you do not have " + ChatColor.AQUA + "ce.tp " + ChatColor.LIGHT_PURPLE + "permission.");
            } else {
                if (args.length == 0) {
                    p.sendMessage(ChatColor.RED + "Use /tp <player>");
                    return false;
                }

            }//else
            // Bukkit.getPlayer returns null when no online player matches. A null target fails the
            // self check, so the offline check below still catches it.
            Player t = Bukkit.getPlayer(args[0]);
            if (t == p) {
                p.sendMessage(ChatColor.RED + "You can not tp yourself!");
                return true;
            }
            if (t == null) {
                p.sendMessage(ChatColor.RED + "Player is offline!");
                return true;
            }
            // Without ce.tp the flow still reaches the lookup. This check then skips the teleport
            // and the method ends with false.
            if (p.hasPermission("ce.tp")) {
                p.teleport(t);
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Ok, " + ChatColor.RED + p.getDisplayName() + "." + ChatColor.LIGHT_PURPLE + " You have successfuly tp'd to " + t.getName());
                return true;
            }
        }//else
        return false;
    }
}
