package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class suicide implements CommandExecutor {

    private Principal plugin;

    public suicide(Principal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
        if (s instanceof Player) {
            Player p = (Player) s;
            if (!p.hasPermission("ce.suicide")) {
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Im sorry, you do not have " + ChatColor.AQUA + "ce.suicide " + ChatColor.LIGHT_PURPLE + "permission.");
            } else {
                //To allow players suicide: damage too large for armour or absorption to survive
                p.damage(Float.MAX_VALUE);
                // This message is sent before the creative check, so creative players see it too.
                p.sendMessage(ChatColor.LIGHT_PURPLE + "Ok, " + ChatColor.RED + p.getDisplayName() + "." + ChatColor.LIGHT_PURPLE + " you have commited suicide!");
                //Damage does not kill a player in creative mode, so run /kill instead
                if (p.getGameMode() == GameMode.CREATIVE) p.performCommand("kill");
            }//else
            return true;
        }//if
        return false;
    }
}
