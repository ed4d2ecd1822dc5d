// Stand-in of the server API's AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Holds no message, format or recipients, unlike the server API.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player player) {
        super(player);
    }

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
