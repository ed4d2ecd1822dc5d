/*
 * Teleports the sending player to another online player named in the first argument. onCommand
 * checks, in order, for a missing argument, a console sender, permission, a self target and an
 * offline target, and answers each case with a translated message before moving the sender. Each
 * message takes the Prefix text, with & turned into section signs, in place of %prefix%.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class tp
  implements CommandExecutor
{
  private Principal plugin;
  
  public tp(Principal p)
  {
    this.plugin = p;
  }
  
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    Player t;
    // Checked before the sender type, so a console typing the bare command gets the usage text
    // too; returning false also makes Bukkit show the command's registered usage.
    if ((cmd.getName().equals("tp")) && (args.length == 0))
    {
      String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
      String use = this.plugin.getTranslations().getString("Essentials.Usecmd").replaceAll("%prefix%", prefix);
      s.sendMessage(ChatColor.translateAlternateColorCodes('&', use).replaceAll("%cmd%", "/tp <player>"));
      return false;
    }
    if (!(s instanceof Player))
    {
      s.sendMessage(this.plugin.getTranslations().getString("Command-on-console").replaceAll("&", "§"));
    }
    else
    {
      Player p = (Player)s;
      if (!p.hasPermission("eslark.use.tp"))
      {
        String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String noperms = this.plugin.getTranslations().getString("Noperms").replaceAll("%prefix%", prefix);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', noperms));
      }
      else if (args.length == 0)
      {
        String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String use = this.plugin.getTranslations().getString("Essentials.Usecmd").replaceAll("%prefix%", prefix);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', use).replaceAll("%cmd%", "/tp <player>"));
        return false;
      }
      // Players without eslark.use.tp also reach this lookup after their no-permission reply, so
      // they can still get the self or offline message below.
      t = Bukkit.getPlayer(args[0]);
      // Compares the player objects directly; a name that resolves to the sender leaves nothing to
      // do.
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
        // The offline text shows the name exactly as typed, since no player was found whose name
        // could be used.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', off).replace("%target%", args[0]));
        return true;
      }
      // For players who got the no-permission reply, this check is what stops the teleport and
      // sends them to the final return false.
      if (p.hasPermission("eslark.use.tp"))
      {
        String prefix = this.plugin.getTranslations().getString("Prefix").replaceAll("&", "§");
        String tp = this.plugin.getTranslations().getString("Essentials.Teleport").replaceAll("%prefix%", prefix);
        p.teleport(t);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', tp).replaceAll("%target%", args[0]));
        return true;
      }
    }
    // Reached for console senders and for players without eslark.use.tp.
    return false;
  }
}
