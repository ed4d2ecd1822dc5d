/*
 * Provides a /void command and a fall listener built around one saved position, stored under
 * VoidSpawn.Teleport.Location in the plugin config. The setspawn subcommand writes the player's
 * current world, coordinates and facing there and saves the file. The spawn subcommand and onMove
 * read the same keys back to build a Location. A saved spawn is therefore needed before either
 * teleport can work. Player-facing text comes from the translations file, apart from the fall
 * message, which is read from the main config.
 */
package com.solribex.voidspawn;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class VoidSpawn implements CommandExecutor, Listener {

	private Principal plugin;

	public VoidSpawn(Principal plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A console sender has no location, so it gets a localized notice and false, which makes
		// Bukkit show the command's usage text.
		if (!(sender instanceof Player)) {
			final String console = this.plugin.getTranslations().getString("Command-on-console").replaceAll("&",
					"§");
			sender.sendMessage(
					ChatColor.translateAlternateColorCodes('&', this.plugin.nombre + " " + console));
			return false;
		}

		// Lacking the base permission gives no message, just false.
		if (!sender.hasPermission("eslark.use.cmdvoid"))
			return false;

		if (args.length == 0) {
			help(sender, null);
			return true;
		}

		// The prefix already has § codes, while the other messages keep their & codes until
		// translateAlternateColorCodes runs at send time.
		final String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
		final String mess = this.plugin.getTranslations().getString("VoidSpawn.SetSpawnMessages").replaceAll("%prefix%",
				prefix);
		final String nospawn = this.plugin.getTranslations().getString("VoidSpawn.NoSpawn").replaceAll("%prefix%",
				prefix);
		final String teleport = this.plugin.getTranslations().getString("VoidSpawn.TeleportSpawn").replaceAll("%prefix%",
				prefix);
		final String noperms = this.plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);

		if (args[0].equalsIgnoreCase("setspawn")) {
			final Player jugador = (Player) sender;
			// Operators skip the setvoidspawn permission check.
			if (!jugador.isOp()) {
				if (!jugador.hasPermission("eslark.use.setvoidspawn")) {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
					return false;
				}
			}
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', mess));
			final Location l = jugador.getLocation();
			final double x = l.getX();
			final double y = l.getY();
			final double z = l.getZ();
			final String world = l.getWorld().getName();
			final float yaw = l.getYaw();
			final float pitch = l.getPitch();

			// Each part of the position is its own key, and saveConfig writes them to disk so the
			// spawn survives a restart.
			final FileConfiguration config = this.plugin.getConfig();
			config.set("VoidSpawn.Teleport.Location.WorldName", world);
			config.set("VoidSpawn.Teleport.Location.X", x);
			config.set("VoidSpawn.Teleport.Location.Y", y);
			config.set("VoidSpawn.Teleport.Location.Z", z);
			config.set("VoidSpawn.Teleport.Location.yaw", yaw);
			config.set("VoidSpawn.Teleport.Location.pitch", pitch);
			this.plugin.saveConfig();
			return true;
		} else if (args[0].equalsIgnoreCase("spawn")) {
			final Player jugador = (Player) sender;

			final FileConfiguration config = this.plugin.getConfig();

			// The X key alone marks a saved spawn. The values are read back as strings and parsed
			// into doubles and floats.
			if (jugador.isOp() || jugador.hasPermission("eslark.use.voidspawn")) {
				if (config.contains("VoidSpawn.Teleport.Location.X")) {
					final double x = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.X"));
					final double y = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Y"));
					final double z = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Z"));
					final float yaw = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.yaw"));
					final float pitch = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.pitch"));
					final World world = this.plugin.getServer()
							.getWorld(config.getString("VoidSpawn.Teleport.Location.WorldName"));
					final Location l = new Location(world, x, y, z, yaw, pitch);
					jugador.teleport(l);
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', teleport));
				} else {
					jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', nospawn));
				}
				return true;
			}
		} else {
			final Player jugador = (Player) sender;
			jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
		}
		return false;
	}

	/**
	 * The only call passes null for args, so this sends the CommandError text with /void setspawn
	 * to holders of the base permission. The cast is sound because onCommand has already rejected
	 * non-players.
	 */
	private void help(CommandSender sender, String args) {
		final String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
		final String error = this.plugin.getTranslations().getString("CommandError").replaceAll("%prefix%", prefix)
				.replaceAll("%command%", "/void setspawn");
		final Player jugador = (Player) sender;
		if (args == null && jugador.hasPermission("eslark.use.cmdvoid")) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', error));
		}
	}

	/**
	 * Checks every move. Exits early unless the destination is low enough, a spawn exists and the
	 * world is not listed in disabledWorlds.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onMove(PlayerMoveEvent e) {
		final FileConfiguration config = this.plugin.getConfig();

		// Limit-fall defaults to -10. A destination block Y of -10 or lower goes on to the
		// teleport, while -9 returns here.
		if (e.getTo().getBlockY() > this.plugin.getConfig().getInt("Limit-fall", -10))
			return;

		final String l = this.plugin.getConfig().getString("VoidSpawn.Teleport");

		if (l == null)
			return;

		// The player's current Location object is changed in place to the saved spawn and then
		// used as the teleport target.
		final Location location = e.getPlayer().getLocation();
		if (this.plugin.getConfig().getStringList("disabledWorlds") != null
				&& this.plugin.getConfig().getStringList("disabledWorlds").contains(location.getWorld().getName())) {
			return;
		}
		// Unlike the command, the prefix and fall message here are read from the main config, not
		// the translations.
		final String prefix = this.plugin.getConfig().getString("Prefix").replaceAll("&", "§");
		final String teleport = this.plugin.getConfig().getString("VoidSpawn.MessageFailFall").replaceAll("%prefix%",
				prefix);

		final double x = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.X"));
		final double y = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Y"));
		final double z = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Z"));
		final float yaw = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.yaw"));
		final float pitch = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.pitch"));
		final World world = this.plugin.getServer().getWorld(config.getString("VoidSpawn.Teleport.Location.WorldName"));
		location.setWorld(world);
		location.setX(x);
		location.setY(y);
		location.setZ(z);
		location.setYaw(yaw);
		location.setPitch(pitch);
		e.getPlayer().teleport(location);
		final Player jugador = e.getPlayer();
		jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', teleport));
		// Clearing the fall distance stops the distance built up in the fall from causing damage
		// after the teleport.
		e.getPlayer().setFallDistance(0.0F);
	}
}
