/*
 * Rewrites the server-list entry on each ping. The two configured MOTD lines, with & codes turned
 * into section signs, become a two-line message, and the advertised player limit is replaced by
 * ServerSlots.MaxPlayers when ServerSlots.Allow is set to true.
 */
package com.solribex.complements.servermotd;

import com.solribex.complements.Principal;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerMOTD
  implements Listener
{
  private Principal plugin;
  
  public ServerMOTD(Principal p)
  {
    this.plugin = p;
  }
  
  public class ServerListPingListener
    implements Listener
  {
    public ServerListPingListener() {}
  }
  
  /**
   * MONITOR priority runs after all other priorities, so the values set here replace changes made
   * by earlier handlers.
   */
  @EventHandler(priority=EventPriority.MONITOR)
  public void onServerPing(ServerListPingEvent event)
  {
    String line1 = this.plugin.getConfig().getString("ServerMOTD.Line1").replaceAll("&", "§");
    
    String line2 = this.plugin.getConfig().getString("ServerMOTD.Line2").replaceAll("&", "§");
    
    event.setMotd(line1 + "\n" + line2);
    if ((this.plugin.getConfig().get("ServerSlots.Allow") != null) && (this.plugin.getConfig().getBoolean("ServerSlots.Allow"))) {
      event.setMaxPlayers(this.plugin.getConfig().getInt("ServerSlots.MaxPlayers"));
    }
  }
}
