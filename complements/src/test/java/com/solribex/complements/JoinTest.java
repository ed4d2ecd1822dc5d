/*
 * Covers what joins, quits and server-list pings print, and the sidebar. Each test builds a
 * Harness on a fresh temporary folder and plays console lines such as "join NAME perm…", "quit
 * NAME", "ping" or "tick". It then matches the printed lines, each prefixed with its recipient's
 * name in brackets. Where a switch must be off, a second Harness on the "off" subfolder starts
 * from its own data folder and config.yml.
 */
package com.solribex.complements;

import static com.solribex.complements.Harness.has;
import static com.solribex.complements.Harness.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What a join, a quit and a server-list ping bring, and the sidebar. */
class JoinTest {
    /**
     * JUnit gives each test a new empty folder, so every Harness enables with freshly written
     * default files.
     */
    @TempDir
    Path dir;

    @Test
    void listedNamesGetThePluginNotice() throws Exception {
        Harness h = new Harness(dir);
        // Neither name carries any permission, so the notice depends only on the joining name:
        // ExampleTeam7 gets it and Alex does not.
        has(h.run("join ExampleTeam7"), "[ExampleTeam7] Este servidor ocupa el plugin: [Complements] :D",
                "[ExampleTeam7] Ocupa la version: (1.0)");
        lacks(h.run("join Alex"), "Este servidor");
    }

    @Test
    void motdLinesNeedThePermissionAndTheSwitch() throws Exception {
        Harness h = new Harness(dir);
        has(h.run("join Alex eslark.join.motd"), "[Alex] Welcome to Stand-in Server, Alex!", "[Alex] Type /esc help for the commands.");
        lacks(h.run("join Bob"), "Welcome to");
        // config.yml holds only EnableMOTD: false before enabling, so the lines stay off even for
        // a player who has eslark.join.motd.
        Harness off = new Harness(dir.resolve("off"), "EnableComplements:\n  EnableMOTD: false\n");
        lacks(off.run("join Alex eslark.join.motd"), "Welcome to");
    }

    @Test
    void joinTitleFillsThePlayer() throws Exception {
        Harness h = new Harness(dir);
        // The subtitle ends with the joining player's name, showing the title text is filled per
        // player.
        has(h.run("join Alex eslark.join.title"), "[Alex] title: Welcome / Have fun, Alex");
        lacks(h.run("join Bob"), "title:");
    }

    @Test
    void joinAndQuitMessagesForStaffAndPlayers() throws Exception {
        Harness h = new Harness(dir);
        List<String> staff = h.run("join Steve eslark.join.staff eslark.quit.staff");
        has(staff, "[console] [+] Staff Steve joined world.");
        // Steve's own staff join is announced to the console with no sound line.
        lacks(staff, "sound");
        // An ordinary join reaches the staff member Steve, and the level-up sound plays both for
        // him and for Alex.
        has(h.run("join Alex"), "[Steve] [+] Alex joined world.", "[Steve] sound ENTITY_PLAYER_LEVELUP", "[Alex] sound ENTITY_PLAYER_LEVELUP");
        has(h.run("quit Alex"), "[Steve] [-] Alex left.", "[Steve] sound BLOCK_NOTE_BASS");
        has(h.run("quit Steve"), "[console] [-] Staff Steve left.");
        Harness off = new Harness(dir.resolve("off"));
        // Every "Enabled: true" in english.yml is flipped, and the reload by op Steve picks the
        // change up. The server's plain "joined the game" and "left the game" lines then show
        // instead of the plugin's.
        off.edit("english.yml", "Enabled: true", "Enabled: false");
        off.run("join Steve op", "Steve /esc reload");
        has(off.run("join Alex"), "[console] Alex joined the game");
        has(off.run("quit Alex"), "[console] Alex left the game");
    }

    @Test
    void pingCarriesTheMotdAndSlots() throws Exception {
        Harness h = new Harness(dir);
        // The slot count 100 comes from MaxPlayers in the default config.yml.
        has(h.run("ping"), "[ping] motd: A Minecraft server", "[ping] motd: with Complements", "[ping] slots: 0/100");
        Harness off = new Harness(dir.resolve("off"), "ServerSlots:\n  Allow: false\n  MaxPlayers: 5\n");
        has(off.run("ping"), "[ping] slots: 0/20");
    }

    @Test
    void sidebarAfterATickAndAfterARestart() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op");
        // Right after joining, the sidebar is not there yet; it appears only after the next tick.
        has(h.run("status Steve"), "[status] Steve sidebar: none");
        assertEquals(Arrays.asList("[status] Steve sidebar: Complements", "[status] Steve line 3: Player: Steve",
                "[status] Steve line 2: Name: Steve", "[status] Steve line 1: Have fun!"), h.run("tick", "status Steve").subList(1, 5));
        // Restarting the sidebar must leave exactly one scheduled task, not the old one beside the
        // new one.
        Principal.getInstance().recargarScoreboard();
        assertEquals(1, Bukkit.getScheduler().getPendingTaskCount());
        // Alex joins after the restart and still gets his sidebar on the next tick, so the
        // restarted task keeps running.
        h.run("join Alex", "tick");
        has(h.run("status Alex"), "[status] Alex sidebar: Complements", "[status] Alex line 3: Player: Alex");
    }
}
