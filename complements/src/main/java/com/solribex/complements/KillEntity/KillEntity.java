/*
 * Replaces the drops of one configured entity type with a configured item list whenever a player
 * kills it. The entity type, item list and sound settings are all read from the plugin config at
 * each death. For each listed item a sound is played to the killer through plugin.Sound.
 */
package com.solribex.complements.KillEntity;

import com.solribex.complements.Principal;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class KillEntity implements Listener {

    private Principal plugin;

    public KillEntity(Principal plugin) {
        this.plugin = plugin;
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void daritems(EntityDeathEvent event) {

        Player jugador = event.getEntity().getKiller();
        EntityType entidad = event.getEntityType();
        // Read again at every death, so config changes apply without re-registering. The value
        // must match an EntityType constant name exactly, or valueOf below throws
        // IllegalArgumentException.
        final String enti = plugin.getConfig().getString("Entity-kill.type").replaceAll("&", "§");


        // Deaths with no killing player, such as fall or mob kills, keep their normal drops.
        if (jugador != null && jugador.getType().equals(EntityType.PLAYER)) {

            if (entidad.equals(EntityType.valueOf(enti))) {

                final FileConfiguration config = plugin.getConfig();
                final String sound = config.getString("Sounds.sound-drops-item");
                final boolean enable = plugin.getConfig().getBoolean("EnableSound.sound-drops-item");

                List<String> list = plugin.getConfig().getStringList("ItemDropForKill.Items");

                // Normal drops are cleared first so that only the configured items fall; an
                // empty list leaves no drops.
                event.getDrops().clear();

                for (String entry : list) {

                    // Each entry is "id amount", for example "264 3" gives id 264 and amount 3. An
                    // entry without a second part throws ArrayIndexOutOfBoundsException, and a
                    // non-numeric part throws NumberFormatException.
                    String[] split = entry.split(" ");

                    int id = Integer.parseInt(split[0]);
                    int amount = Integer.parseInt(split[1]);

                    final ItemStack item = new ItemStack(id, amount);

                    event.getDrops().add(item);

                    // This runs inside the loop, so the sound is passed once per listed item
                    // rather than once per kill.
                    plugin.Sound(sound, enable, jugador);

                }

            }

        }

    }

}
