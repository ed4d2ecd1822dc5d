// Stand-in of the server API's Sound: the names this plugin's config.yml plays.
package org.bukkit;

public enum Sound {
    ENTITY_ITEM_PICKUP, ENTITY_ITEM_BREAK, ENTITY_PLAYER_LEVELUP, BLOCK_NOTE_BASS, ENTITY_ENDERMEN_TELEPORT
}
