/*
 * Saves a spawn point and sends players back to it. /void setspawn writes the sender's world name,
 * coordinates, yaw and pitch into the plugin config and saves it, and /void spawn reads them back
 * and teleports the sender there. onMove does the same for any player whose destination is at or
 * below the Limit-fall height, unless that world is in disabledWorlds or no spawn has been saved.
 * Both readers rely on setspawn having written all six keys together.
 */
package com.solribex.complements.voidspawn;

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

public class VoidSpawn
  implements CommandExecutor, Listener
{
  private Principal plugin;
  
  public VoidSpawn(Principal p)
  {
    this.plugin = p;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // Console senders get the console message and false, so Bukkit also prints the command's
    // registered usage.
    if (!(sender instanceof Player))
    {
      String console = this.plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§");
      sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.nombre + " " + console));
      return false;
    }
    // Without eslark.use.cmdvoid nothing is sent and the method falls through to return false.
    if (sender.hasPermission("eslark.use.cmdvoid"))
    {
      if (args.length == 0)
      {
        // help replies with the usage of /void setspawn.
        help(sender, null);
        return true;
      }
      // All messages are built up front, each with %prefix% replaced, so every branch below can
      // send them directly.
      String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
      String mess = this.plugin.getTranslations().getString("VoidSpawn.SetSpawnMessages").replaceAll("%prefix%", prefix);
      String nospawn = this.plugin.getTranslations().getString("VoidSpawn.NoSpawn").replaceAll("%prefix%", prefix);
      String teleport = this.plugin.getTranslations().getString("VoidSpawn.TeleportSpawn").replaceAll("%prefix%", prefix);
      String noperms = this.plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);
      if (args[0].equalsIgnoreCase("setspawn"))
      {
        Player jugador = (Player)sender;
        // Ops pass even without eslark.use.setvoidspawn.
        if ((!jugador.isOp()) && (!jugador.hasPermission("eslark.use.setvoidspawn")))
        {
          jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
          return false;
        }
        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', mess));
        Location l = jugador.getLocation();
        double x = l.getX();
        double y = l.getY();
        double z = l.getZ();
        String world = l.getWorld().getName();
        float yaw = l.getYaw();
        float pitch = l.getPitch();
        
        FileConfiguration config = this.plugin.getConfig();
        
        // The presence of the X key written here is what /void spawn tests for later.
        config.set("VoidSpawn.Teleport.Location.WorldName", world);
        config.set("VoidSpawn.Teleport.Location.X", x);
        config.set("VoidSpawn.Teleport.Location.Y", y);
        config.set("VoidSpawn.Teleport.Location.Z", z);
        config.set("VoidSpawn.Teleport.Location.yaw", yaw);
        config.set("VoidSpawn.Teleport.Location.pitch", pitch);
        this.plugin.saveConfig();
        return true;
      }
      else if (args[0].equalsIgnoreCase("spawn"))
      {
        Player jugador = (Player)sender;
        
        FileConfiguration config = this.plugin.getConfig();
        if ((jugador.isOp()) || (jugador.hasPermission("eslark.use.voidspawn")))
        {
          // Only X is tested; the other five keys are taken to be present because setspawn writes
          // all six together.
          if (config.contains("VoidSpawn.Teleport.Location.X"))
          {
            // Each value is read as text and parsed back, so a hand-edited non-numeric value makes
            // Double.valueOf or Float.valueOf throw NumberFormatException.
            double x = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.X"));
            double y = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Y"));
            double z = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Z"));
            float yaw = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.yaw"));
            float pitch = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.pitch"));
            
            World world = this.plugin.getServer().getWorld(config.getString("VoidSpawn.Teleport.Location.WorldName"));
            Location l = new Location(world, x, y, z, yaw, pitch);
            jugador.teleport(l);
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', teleport));
          }
          else
          {
            jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', nospawn));
          }
          // Only this branch returns true for spawn; a player without op or eslark.use.voidspawn
          // gets no message and reaches return false.
          return true;
        }
      }
      else
      {
        Player jugador = (Player)sender;
        jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
      }
    }
    return false;
  }
  
  private void help(CommandSender sender, String args)
  {
    String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
    String error = this.plugin.getTranslations().getString("CommandError").replaceAll("%prefix%", prefix).replaceAll("%command%", "/void setspawn");
    
    Player jugador = (Player)sender;
    // The only caller passes null after confirming the sender is a player with eslark.use.cmdvoid,
    // so both the cast and the message go through there.
    if ((args == null) && 
      (jugador.hasPermission("eslark.use.cmdvoid"))) {
      sender.sendMessage(ChatColor.translateAlternateColorCodes('&', error));
    }
  }
  
  /**
   * With ignoreCancelled left at its default, this handler also runs for moves that other handlers
   * cancelled.
   */
  @EventHandler(priority=EventPriority.HIGHEST)
  public void onMove(PlayerMoveEvent e)
  {
    Player jugador = e.getPlayer();
    
    FileConfiguration config = this.plugin.getConfig();
    // Example with the default of -10: a destination at block Y -9 returns here, while -10 or
    // lower goes on to the teleport.
    if (e.getTo().getBlockY() > this.plugin.getConfig().getInt("Limit-fall", -10)) {
      return;
    }
    // Null when nothing has been saved under VoidSpawn.Teleport, so falls are ignored until /void
    // setspawn has run.
    String l = this.plugin.getConfig().getString("VoidSpawn.Teleport");
    if (l == null) {
      return;
    }
    // Supplies the world for the disabledWorlds test and is then overwritten field by field with
    // the saved spawn.
    Location location = e.getPlayer().getLocation();
    if (this.plugin.getConfig().getStringList("disabledWorlds") != null) {
      if (this.plugin.getConfig().getStringList("disabledWorlds").contains(location.getWorld().getName())) {
        return;
      }
    }
    String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
    String teleport = this.plugin.getTranslations().getString("VoidSpawn.MessageFailFall").replaceAll("%prefix%", prefix);
    
    // Parsed the same way as in /void spawn, relying on the six keys written by setspawn.
    double x = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.X"));
    double y = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Y"));
    double z = Double.valueOf(config.getString("VoidSpawn.Teleport.Location.Z"));
    float yaw = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.yaw"));
    float pitch = Float.valueOf(config.getString("VoidSpawn.Teleport.Location.pitch"));
    
    World world = this.plugin.getServer().getWorld(config.getString("VoidSpawn.Teleport.Location.WorldName"));
    
    location.setWorld(world);
    location.setX(x);
    location.setY(y);
    location.setZ(z);
    location.setYaw(yaw);
    location.setPitch(pitch);
    e.getPlayer().teleport(location);
    jugador.sendMessage(ChatColor.translateAlternateColorCodes('&', teleport));
    // Clears the fall distance built up during the drop, so the player takes no fall damage after
    // arriving.
    e.getPlayer().setFallDistance(0.0F);
    
    // Passes the configured sound name, its enable flag and the player to the plugin's Sound
    // method.
    this.plugin.Sound(this.plugin.getConfig().getString("Sounds.sound-fallvoid"), this.plugin.getConfig().getBoolean("EnableSound.sound-fallvoid"), jugador);
  }
}
