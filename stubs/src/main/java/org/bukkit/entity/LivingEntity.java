// Stand-in of the server API's LivingEntity: a mob of some type, maybe killed by a player.
package org.bukkit.entity;

public class LivingEntity {
    private final EntityType type;
    private final Player killer;

    public LivingEntity(EntityType type, Player killer) {
        this.type = type;
        this.killer = killer;
    }

    public EntityType getType() {
        return type;
    }

    /** The player who landed the killing blow, or null. */
    public Player getKiller() {
        return killer;
    }
}
