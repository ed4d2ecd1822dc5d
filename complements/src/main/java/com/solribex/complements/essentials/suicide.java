package com.solribex.complements.essentials;

import com.solribex.complements.Principal;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class suicide
  implements CommandExecutor
{
  private Principal plugin;
  
  public suicide(Principal p)
  {
    this.plugin = p;
  }
  
  public boolean onCommand(CommandSender s, Command cmd, String label, String[] args)
  {
    if ((s instanceof Player))
    {
      Player p = (Player)s;
      if (!p.hasPermission("eslark.use.suicide"))
      {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getTranslations().getString("Noperms")));
      }
      else
      {
        // Damage too large for armour or absorption to leave the player alive. Creative-mode
        // players are handled below by running kill as them, because damage does not hurt them.
        p.damage(Float.MAX_VALUE);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getTranslations().getString("Essentials.SuicideMessage").replaceAll("%prefix%", this.plugin.getTranslations().getString("Prefix")).replaceAll("&", "§")));
        if (p.getGameMode() == GameMode.CREATIVE) {
          // performCommand runs kill as this player, so the player's own permission for that
          // command applies.
          p.performCommand("kill");
        }
      }
      return true;
    }
    return false;
  }
}
