// Stand-in of the server API's Player: a connected player's state. What it is sent, its sounds
// and titles go to the server's output.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private boolean allowFlight;
    private boolean flying;
    private boolean invulnerable;
    private float fallDistance;
    private int teleports;
    private Scoreboard scoreboard;

    public Player(Server server, String name, boolean op, Set<String> permissions, Location location) {
        super(EntityType.PLAYER, null);
        this.server = server;
        this.name = name;
        this.op = op;
        this.permissions.addAll(permissions);
        this.location = location;
    }

    @Override public String getName() { return name; }
    public boolean isOp() { return op; }

    /** An op holds every permission; others hold the ones they were given. */
    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        server.print(name, "sound " + sound.name());
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print(name, "title: " + title + " / " + subtitle);
    }

    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    /** A copy: changing it does not move the player. */
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }

    public boolean teleport(Location to) {
        location = to.clone();
        teleports++;
        return true;
    }

    public boolean teleport(Player to) {
        return teleport(to.getLocation());
    }

    /** How often the player was teleported, so the server can tell a listener moved them. */
    public int getTeleportCount() { return teleports; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) { gameMode = mode; }

    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    /** Creative and invulnerable players are not hurt; at no health left the player dies. */
    public void damage(double amount) {
        if (gameMode == GameMode.CREATIVE || invulnerable || health <= 0) {
            return;
        }
        health = Math.max(0, health - amount);
        if (health == 0) {
            server.kill(this);
        }
    }

    public boolean getAllowFlight() { return allowFlight; }

    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        flying = flying && allow;
    }

    public boolean isFlying() { return flying; }
    public void setFlying(boolean value) { flying = value && allowFlight; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean value) { invulnerable = value; }
    public void setFallDistance(float distance) { fallDistance = distance; }
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard board) { scoreboard = board; }
}
