// Stand-in of the game server that hosts the plugin: it loads one plugin jar, enables it, and
// plays console lines (see the README) against the stand-in server API.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class StandInServer {
    private final Server server;
    private final JavaPlugin plugin;

    /** Loads the plugin with its data folder under workDir/plugins and enables it. */
    public StandInServer(File pluginFile, File workDir, Consumer<String> out) throws Exception {
        server = new Server(out);
        Bukkit.setServer(server);
        // Only a description named PlaceholderAPI is registered, so a check for that plugin finds
        // it, but none of its code is loaded or run.
        PluginDescriptionFile placeholderApi = new PluginDescriptionFile("PlaceholderAPI", "stand-in", "me.clip.placeholderapi.PlaceholderAPI");
        server.getPluginManager().addPlugin(() -> placeholderApi);
        plugin = JavaPluginLoader.loadPlugin(server, pluginFile, new File(workDir, "plugins"));
        plugin.onEnable();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /** Plays one console line; false once the line was stop. */
    public boolean run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return true;
        }
        String[] w = line.split(" +");
        if (line.equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (line.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
        } else if (w[0].equals("join")) {
            join(w);
        } else if (w[0].equals("tick")) {
            int ticks = w.length > 1 ? Integer.parseInt(w[1]) : 1;
            for (int i = 0; i < ticks; i++) {
                server.getScheduler().tick();
            }
        } else if (w[0].equals("ping")) {
            ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", server.getMaxPlayers());
            server.getPluginManager().callEvent(event);
            for (String motd : event.getMotd().split("\n")) {
                server.print("ping", "motd: " + motd);
            }
            server.print("ping", "slots: " + server.getOnlinePlayers().size() + "/" + event.getMaxPlayers());
        } else if (w[0].equals("quit") && w.length == 2 && online(w[1]) != null) {
            quit(online(w[1]));
        } else if (w[0].equals("status") && w.length == 2 && online(w[1]) != null) {
            status(online(w[1]));
        } else if (w.length > 1 && online(w[0]) != null) {
            act(online(w[0]), w[1], line.substring(line.indexOf(' ') + 1), Arrays.copyOfRange(w, 2, w.length));
        } else {
            server.print("console", "Cannot play: " + line);
        }
        return true;
    }

    private Player online(String name) {
        for (Player p : server.getOnlinePlayers()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    private void join(String[] w) {
        boolean op = w.length > 2 && w[2].equals("op");
        Set<String> permissions = new HashSet<>(Arrays.asList(w).subList(op ? 3 : 2, w.length));
        // Every joining player starts at 0, 64, 0 in "world", whereas a real server uses the world
        // spawn or the player's saved position.
        Player p = new Player(server, w[1], op, permissions, new Location(server.getWorld("world"), 0, 64, 0));
        server.addPlayer(p);
        PlayerJoinEvent event = new PlayerJoinEvent(p, ChatColor.YELLOW + p.getName() + " joined the game");
        server.getPluginManager().callEvent(event);
        if (event.getJoinMessage() != null) {
            server.broadcastMessage(event.getJoinMessage());
        }
    }

    private void quit(Player p) {
        PlayerQuitEvent event = new PlayerQuitEvent(p, ChatColor.YELLOW + p.getName() + " left the game");
        server.getPluginManager().callEvent(event);
        server.removePlayer(p);
        if (event.getQuitMessage() != null) {
            server.broadcastMessage(event.getQuitMessage());
        }
    }

    /** What the player does: a command, chat, a move, flight, a kill, a thrown item, a death. */
    private void act(Player p, String verb, String rest, String[] args) {
        if (verb.startsWith("/")) {
            p.performCommand(rest.substring(1));
        } else if (verb.equals("chat")) {
            String text = rest.substring(rest.indexOf(' ') + 1);
            // The chat event is called on the console thread, not asynchronously as on a real
            // server. The broadcast uses the raw text, not any format or message the listeners
            // set.
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(p);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                server.broadcastMessage("<" + p.getName() + "> " + text);
            }
        } else if (verb.equals("move")) {
            Location from = p.getLocation();
            Location to = new Location(p.getWorld(), Double.parseDouble(args[0]), Double.parseDouble(args[1]),
                    Double.parseDouble(args[2]), from.getYaw(), from.getPitch());
            int teleports = p.getTeleportCount();
            // The move is kept unless a listener teleported the player. The event's cancelled flag
            // and any changed destination are not read here, whereas a real server honours both.
            server.getPluginManager().callEvent(new PlayerMoveEvent(p, to));
            if (p.getTeleportCount() == teleports) {
                p.teleport(to);
            }
        } else if (verb.equals("fly")) {
            p.setFlying(true);
        } else if (verb.equals("kill")) {
            List<ItemStack> drops = new ArrayList<>();
            // Each kill drops one item of id 1 whatever the entity type, where a real server drops
            // by the entity's own loot.
            drops.add(new ItemStack(1, 1));
            EntityType type = EntityType.valueOf(args[0]);
            server.getPluginManager().callEvent(new EntityDeathEvent(new LivingEntity(type, p), drops));
            server.print(type.name(), "died; drops: " + Server.describe(drops));
        } else if (verb.equals("drop")) {
            Item item = new Item(new ItemStack(Integer.parseInt(args[0]), 1));
            server.getPluginManager().callEvent(new PlayerDropItemEvent(p, item));
            server.print(p.getName(), "item " + args[0] + (item.isDead() ? " gone" : " on the ground"));
        } else if (verb.equals("die")) {
            server.kill(p);
        } else {
            server.print("console", "Cannot play: " + p.getName() + " " + rest);
        }
    }

    private void status(Player p) {
        World world = p.getWorld();
        Location l = p.getLocation();
        server.print("status", p.getName() + ": world " + world.getName() + ", time " + world.getTime()
                + ", at " + l.getX() + " " + l.getY() + " " + l.getZ() + ", " + p.getGameMode()
                + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
                + ", allow-flight " + p.getAllowFlight() + ", flying " + p.isFlying()
                + ", invulnerable " + p.isInvulnerable());
        Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            server.print("status", p.getName() + " sidebar: none");
            return;
        }
        server.print("status", p.getName() + " sidebar: " + sidebar.getDisplayName());
        List<String> entries = new ArrayList<>(p.getScoreboard().getEntries());
        entries.sort(Comparator.comparingInt((String entry) -> -sidebar.getScore(entry).getScore()));
        for (String entry : entries) {
            server.print("status", p.getName() + " line " + sidebar.getScore(entry).getScore() + ": " + entry);
        }
    }

    /** java -jar stand-in-server.jar PLUGIN.jar: console lines from standard input until stop. */
    public static void main(String[] args) throws Exception {
        StandInServer standIn = new StandInServer(new File(args[0]), new File("."), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        boolean running = true;
        while (running && (line = in.readLine()) != null) {
            running = standIn.run(line);
        }
        if (running) {
            standIn.run("stop");
        }
    }
}
