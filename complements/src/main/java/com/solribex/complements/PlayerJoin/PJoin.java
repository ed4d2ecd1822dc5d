/*
 * Replaces the server's join and quit messages with templates from the translations file. Staff,
 * decided by a permission, get a separate template. Only non-staff joins and quits broadcast a
 * sound through plugin.broadcastSound. Each handler fills %prefix%, %player% and %world% before it
 * checks whether its event is enabled.
 */
package com.solribex.complements.PlayerJoin;

import com.solribex.complements.Principal;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PJoin implements Listener {
    private Principal plugin;

    public PJoin(Principal plugin){
        this.plugin = plugin;
    }

    /**
     * This is read from the translations file, not the config, on every event.
     */
    private boolean joinEnabled(){
        return plugin.getTranslations().getBoolean("Events.Join.Enabled");
    }

    private boolean quitEnabled(){
        return plugin.getTranslations().getBoolean("Events.Quit.Enabled");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player p = event.getPlayer();

        // The prefix has its & codes turned into § before it is put into both templates. The rest
        // of each template is converted later by translateAlternateColorCodes.
        String prefix = plugin.getTranslations().getString("Events.Join.Prefix").replaceAll("&", "§");
        // Both messages are built on every join, even when joins are disabled, so a missing key
        // still fails here.
        String staffMsg = plugin.getTranslations().getString("Events.Join.Staff-Join").replaceAll("%prefix%", prefix).replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());
        String Msg = plugin.getTranslations().getString("Events.Join.Player-Join").replaceAll("%prefix%", prefix).replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());



        // When this is off, the server's default join message stays and no sound plays.
        if(joinEnabled()){

            // Staff joins get their own message and play no sound.
            if (p.hasPermission("eslark.join.staff")){
                event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', staffMsg));
            }else{
                plugin.broadcastSound(plugin.getConfig().getString("Sounds.sound-on-Join"), plugin.getConfig().getBoolean("EnableSound.sound-on-Join"));
                event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', Msg));
            }
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent event){

        Player p = event.getPlayer();

        // The quit templates are handled the same way as the join ones.
        String prefix = plugin.getTranslations().getString("Events.Quit.Prefix").replaceAll("&", "§");
        String staffMsg = plugin.getTranslations().getString("Events.Quit.Staff-Quit").replaceAll("%prefix%", prefix).replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());
        String Msg = plugin.getTranslations().getString("Events.Quit.Player-Quit").replaceAll("%prefix%", prefix).replaceAll("%player%", p.getName()).replaceAll("%world%", p.getWorld().getName());

        // When this is off, the server's own quit message is left untouched.
        if(quitEnabled()){

            // The staff message is set first. It stays when the player holds eslark.quit.staff.
            event.setQuitMessage(ChatColor.translateAlternateColorCodes('&',staffMsg));

            if(!p.hasPermission("eslark.quit.staff")){
                // The quit sound only plays for players without the staff permission.
                plugin.broadcastSound(plugin.getConfig().getString("Sounds.sound-on-Quit"), plugin.getConfig().getBoolean("EnableSound.sound-on-Quit"));
                event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', Msg));
            }

        }

    }

}
