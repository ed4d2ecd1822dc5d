/*
 * Teleports a player to a spawn point stored in the plugin config under SetSpawn.Spawn.Location.
 * Every reply text comes from the plugin's translations. Console senders get a console message
 * with plugin.nombre in front. Players need op or eslark.use.spawn, and they get the no-spawn
 * message when no X coordinate is stored.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {

    private Principal plugin;

    public Spawn(Principal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // The & codes are swapped for § here, so this text is already coloured before
            // translateAlternateColorCodes runs on the whole line.
            String console = plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nombre + " " + console));
            return true;
        }
        // Only the prefix gets its § codes at this point. Each message swaps %prefix% for it and
        // keeps its own & codes until they are translated when sent.
        String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String nospawn = plugin.getTranslations().getString("SetSpawn.NoSpawn").replaceAll("%prefix%", prefix);
        String teleport = plugin.getTranslations().getString("SetSpawn.TeleportSpawn").replaceAll("%prefix%", prefix);
        String noperms = plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);
        if (sender instanceof Player) {
            Player jugador = (Player) sender;
            FileConfiguration config = plugin.getConfig();
            if (jugador.isOp() || jugador.hasPermission("eslark.use.spawn")) {
                // Only the X key is tested. Y, Z, yaw, pitch and WorldName are then read as if
                // they are stored alongside it.
                if (config.contains("SetSpawn.Spawn.Location.X")) {
                    // Coordinates are stored as strings and parsed, so "12.5" becomes 12.5. A
                    // value that is not a number makes Double.valueOf throw NumberFormatException.
                    double x = Double.valueOf(config.getString("SetSpawn.Spawn.Location.X"));
                    double y = Double.valueOf(config.getString("SetSpawn.Spawn.Location.Y"));
                    double z = Double.valueOf(config.getString("SetSpawn.Spawn.Location.Z"));
                    float yaw = Float.valueOf(config.getString("SetSpawn.Spawn.Location.yaw"));
                    float pitch = Float.valueOf(config.getString("SetSpawn.Spawn.Location.pitch"));
                    // The world is looked up by its stored name, and getWorld returns null when no
                    // loaded world has that name.
                    World world = plugin.getServer().getWorld(config.getString("SetSpawn.Spawn.Location.WorldName"));
                    Location l = new Location(world, x, y, z, yaw, pitch);
                    jugador.teleport(l);
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', teleport));
                } else {
                    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', nospawn));
                }
            } else {
                jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
            }
        } else {
            Player jugador = (Player) sender;
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
        }
        return true;
    }//onCommand
}
