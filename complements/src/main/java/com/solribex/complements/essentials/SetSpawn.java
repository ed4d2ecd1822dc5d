/*
 * Saves the running player's position as the spawn point for /setspawn. Non-players get the
 * console notice. Players lacking both op and eslark.use.setspawn get the no-permission text.
 * Otherwise the world name, coordinates, yaw and pitch go into the plugin config, which is saved
 * before the confirmation is sent. Every path returns true.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Stores the sender's location under SetSpawn.Spawn.Location in the config, where Spawn reads it.
 * Ops bypass the eslark.use.setspawn permission.
 */
public class SetSpawn implements CommandExecutor {

    private Principal plugin;

    public SetSpawn(Principal plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            String console = plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
            // The console path returns true here, unlike God, so Bukkit adds no usage line.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nombre + " " + console));
            return true;
        }
        // Templates are read only after the player check, so the console path needs only
        // Command-on-console.
        String prefix = plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String mess = plugin.getTranslations().getString("SetSpawn.SetSpawnMessages").replaceAll("%prefix%", prefix);
        String noperms = plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);
        Player jugador = (Player) sender;
        if (!jugador.isOp() && !jugador.hasPermission("eslark.use.setspawn")) {
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
            return true;
        }
        Location l = jugador.getLocation();
        FileConfiguration config = plugin.getConfig();
        // All six keys are written together, because Spawn only checks X before parsing the rest.
        config.set("SetSpawn.Spawn.Location.WorldName", l.getWorld().getName());
        config.set("SetSpawn.Spawn.Location.X", l.getX());
        config.set("SetSpawn.Spawn.Location.Y", l.getY());
        config.set("SetSpawn.Spawn.Location.Z", l.getZ());
        // Yaw and pitch are stored next to the coordinates, so the facing direction is kept too.
        config.set("SetSpawn.Spawn.Location.yaw", l.getYaw());
        config.set("SetSpawn.Spawn.Location.pitch", l.getPitch());
        plugin.saveConfig();
        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', mess));
        return true;
    }
}
