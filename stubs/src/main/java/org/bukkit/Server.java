// Stand-in of the server API's Server: the players, worlds, commands, listeners and scheduler of
// one stand-in server. Everything a player or the console is sent goes to its output, one line each.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
    private final Consumer<String> out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private int maxPlayers = 20;

    public Server(Consumer<String> out) {
        this.out = out;
        worlds.put("world", new World("world"));
    }

    /** Prints each line of a message sent to NAME as "[NAME] line", colour codes removed. */
    public void print(String name, String message) {
        for (String line : String.valueOf(message).split("\n", -1)) {
            out.accept("[" + name + "] " + ChatColor.stripColor(line));
        }
    }

    public ConsoleCommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public String getServerName() { return "Stand-in Server"; }
    public int getMaxPlayers() { return maxPlayers; }
    public World getWorld(String name) { return worlds.get(name); }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    /** An online player by exact name, any case, or else by a name prefix that only one player has. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
            if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
                if (found != null) {
                    return null;
                }
                found = p;
            }
        }
        return found;
    }

    public void addPlayer(Player player) { players.put(player.getName(), player); }
    public void removePlayer(Player player) { players.remove(player.getName()); }

    /** Sends the message to every online player and to the console. */
    public int broadcastMessage(String message) {
        for (Player p : getOnlinePlayers()) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(), command);
        for (String alias : command.getAliases()) {
            commands.putIfAbsent(alias.toLowerCase(), command);
        }
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Runs a command line, without its slash, for the sender: a plugin's command first, then the
     * server's own /kill. An executor that returns false has the command's usage sent too.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.trim().split(" +");
        String label = parts[0];
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        PluginCommand command = getPluginCommand(label);
        if (command != null) {
            boolean done;
            try {
                done = command.execute(sender, label, args);
            } catch (RuntimeException e) {
                sender.sendMessage("An internal error occurred while attempting to perform this command");
                console.sendMessage("Command /" + line + " failed: " + e);
                return false;
            }
            if (!done) {
                sender.sendMessage(command.getUsage().replace("<command>", label));
            }
            return true;
        }
        if (label.equalsIgnoreCase("kill") && sender instanceof Player) {
            kill((Player) sender);
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** The player dies holding one item: PlayerDeathEvent, then its drops are printed. */
    public void kill(Player player) {
        player.setHealth(0);
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(1, 1));
        pluginManager.callEvent(new PlayerDeathEvent(player, drops));
        print(player.getName(), "died; drops: " + describe(drops));
    }

    /** Items as "ID xAMOUNT", comma separated, or "none". */
    public static String describe(List<ItemStack> items) {
        List<String> parts = new ArrayList<>();
        for (ItemStack item : items) {
            parts.add(item.getTypeId() + " x" + item.getAmount());
        }
        return parts.isEmpty() ? "none" : String.join(", ", parts);
    }
}
