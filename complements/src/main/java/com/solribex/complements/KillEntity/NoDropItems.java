/*
 * Two config switches stop items from leaving players. One empties the drop list on player death.
 * The other deletes any item a player throws and passes the no-drop sound settings to
 * plugin.Sound.
 */
package com.solribex.complements.KillEntity;

import com.solribex.complements.Principal;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class NoDropItems implements Listener {

    private Principal plugin;

    public NoDropItems(Principal plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerdrops(PlayerDeathEvent event) {


        final boolean drop = plugin.getConfig().getBoolean("EnableComplements.DropItemOnDeath");

        // When this flag is false, the death drops are left as the server made them.
        if (drop) {

            event.getDrops().clear();

        }
    }


    @EventHandler
    public void TirarItems(PlayerDropItemEvent event) {


        final Player jugador = event.getPlayer();
        final FileConfiguration config = plugin.getConfig();
        final boolean enable = config.getBoolean("EnableSound.sound-nodrop-item");
        final String path = config.getString("Sounds.sound-nodrop-item");


        // The flag is read on every throw. The sound values above are read even when the feature
        // is off.
        final boolean drops = config.getBoolean("EnableComplements.NoDropItems");

        if (drops) {

            // This removes the thrown item entity from the world. The event itself is not
            // cancelled.
            event.getItemDrop().remove();

            plugin.Sound(path, enable, jugador);

        }
    }
}
