/*
 * Pulls an online player, named in the first argument, to the sender. The checks run in the same
 * order as in tp: missing argument, console sender, permission, self target, offline target, each
 * answered with a translated message. On success both sides are told: the sender with the TpPlayer
 * text and the target with the TpHere text.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tphere
  implements CommandExecutor
{
  private Principal plugin;
  
  public tphere(Principal p)
  {
    this.plugin = p;
  }
  
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    Player t;
    // Runs before the sender check, so a console sending no argument gets the usage text rather
    // than the console message.
    if ((cmd.getName().equals("tphere")) && (args.length == 0))
    {
      String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
      String use = this.plugin.getTranslations().getString("Essentials.Usecmd").replaceAll("%prefix%", prefix);
      s.sendMessage(ChatColor.translateAlternateColorCodes('&', use).replaceAll("%cmd%", "/tphere <player>"));
      return false;
    }
    if (!(s instanceof Player))
    {
      s.sendMessage(this.plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§"));
    }
    else
    {
      Player p = (Player)s;
      if (!p.hasPermission("eslark.use.tphere"))
      {
        String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String noperms = this.plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
      }
      else if (args.length == 0)
      {
        String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String use = this.plugin.getTranslations().getString("Essentials.Usecmd").replaceAll("%prefix%", prefix);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', use).replaceAll("%cmd%", "/tphere <player>"));
        return true;
      }
      // Players lacking eslark.use.tphere fall through to here after their no-permission message,
      // and may also get the self or offline reply.
      t = Bukkit.getPlayer(args[0]);
      if (t == p)
      {
        String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String self = this.plugin.getTranslations().getString("Essentials.TpYourself").replaceAll("%prefix%", prefix);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', self));
        return true;
      }
      if (t == null)
      {
        String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String off = this.plugin.getTranslations().getString("Essentials.Player-Offline").replaceAll("%prefix%", prefix);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', off).replace("%target%", args[0]));
        return true;
      }
      // For a player without the permission, this check is what keeps the target from being
      // pulled.
      if (p.hasPermission("eslark.use.tphere"))
      {
        // The target moves to the sender's location, the reverse direction of tp.
        t.teleport(p);
        // %target% takes the argument as typed rather than the found player's name.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getTranslations().getString("Essentials.TpPlayer").replaceAll("%prefix%", this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§")).replaceAll("%target%", args[0])));
        // Sent to the target; the sender's name fills the %palyer% placeholder, and the raw
        // Prefix's & codes are translated together with the rest of the text.
        t.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getTranslations().getString("Essentials.TpHere").replaceAll("%prefix%", this.plugin.getTranslations().getString("Prefix")).replaceAll("%palyer%", p.getName())));
        return true;
      }
    }
    // Reached for console senders and for players without eslark.use.tphere.
    return false;
  }
}
