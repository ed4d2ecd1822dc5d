/*
 * Handles the night command for players: a sender holding eslark.use.night sets the time of their
 * current world and gets a confirmation built from the plugin's translations, while other players
 * get the Noperms text.
 */
package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class night
  implements CommandExecutor
{
  private Principal plugin;
  
  public night(Principal p)
  {
    this.plugin = p;
  }
  
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      if (!p.hasPermission("eslark.use.night"))
      {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getTranslations().getString("Noperms")));
      }
      else
      {
        World world = p.getWorld();
        // Changes the clock of the whole world the player stands in, so every player in that world
        // sees the change.
        world.setTime(13000L);
        // The template's own & codes are translated first and the prefix is inserted afterwards,
        // so the final replaceAll turns any & codes the prefix carries into section signs.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getTranslations().getString("Essentials.TimeNight").replaceAll("%prefix%", this.plugin.getTranslations().getString("Prefix")).replaceAll("&", "§")));
      }
      return true;
    }
    // Non-player senders get false, so Bukkit sends them the usage text registered for the command.
    return false;
  }
}
