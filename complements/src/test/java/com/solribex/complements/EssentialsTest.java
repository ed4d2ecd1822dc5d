/*
 * Checks the player commands through Harness. Each test joins an op and unprivileged players, then
 * runs commands as them or as the console, which are lines with no player name. It asserts on the
 * output lines and on the text h.status returns, such as the game mode between commas, flight
 * flags, health, food, position and world time.
 */
package com.solribex.complements;

import static com.solribex.complements.Harness.has;
import static com.solribex.complements.Harness.in;
import static com.solribex.complements.Harness.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /checkgm, /gamemode, /fly, /checkfly, /heal, /god, /tphere, /tp, /suicide, /night and /day. */
class EssentialsTest {
    @TempDir
    Path dir;

    @Test
    void checkGmTellsTheTargetsMode() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        // Alex has the default survival mode, reported as the lower-cased enum name.
        has(h.run("Steve /checkgm Alex"), "[Steve] [Complements] Alex is in survival mode.");
        has(h.run("Steve /checkgm Nobody"), "[Steve] [Complements] The player Nobody is not online.");
        // Alex joined without eslark.checkgamemode, so the request is refused.
        has(h.run("Alex /checkgm Steve"), "[Alex] You do not have permission to do that.");
        has(h.run("/checkgm"), "[console] [Complements] Wrong use. Use: /checkgm <player>");
    }

    @Test
    void gamemodeByNameNumberLetterForOthersAndFromConsole() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        // Steve is op, so the self-change succeeds, and he sees the mode name in lower case.
        has(h.run("Steve /gamemode creative"), "[Steve] [Complements] Your game mode is now creative.");
        in(h.status("Steve"), ", CREATIVE,");
        h.run("Steve /gamemode 2");
        in(h.status("Steve"), ", ADVENTURE,");
        h.run("Steve /gamemode s");
        in(h.status("Steve"), ", SURVIVAL,");
        // When changing another player, Steve sees creative while Alex sees the name as
        // configured, Creative.
        has(h.run("Steve /gamemode c Alex"), "[Steve] [Complements] The game mode of Alex is now creative.",
                "[Alex] [Complements] Your game mode is now Creative.");
        in(h.status("Alex"), ", CREATIVE,");
        // The console skips permission checks and sees the display name unchanged, Spectator.
        has(h.run("/gamemode spec Alex"), "[console] [Complements] The game mode of Alex is now Spectator.");
        in(h.status("Alex"), ", SPECTATOR,");
        // A command block is neither the console nor a player.
        CommandSender block = new CommandSender() {
            public void sendMessage(String message) { }
            // Grants every node, though Gamemode's non-player branch checks none.
            public boolean hasPermission(String permission) { return true; }
            public String getName() { return "@"; }
        };
        // Goes through the same non-player branch as the console: two arguments, with mode 0 for
        // survival.
        Bukkit.getServer().dispatchCommand(block, "gamemode 0 Alex");
        in(h.status("Alex"), ", SURVIVAL,");
    }

    @Test
    void gamemodeRefusals() throws Exception {
        Harness h = new Harness(dir);
        // Alex holds only the self node for creative.
        h.run("join Steve op", "join Alex eslark.gamemode.self.creative");
        // Survival needs its own node, so mode 0 is refused.
        has(h.run("Alex /gamemode 0"), "[Alex] You do not have permission to do that.");
        has(h.run("Alex /gamemode 1"), "[Alex] [Complements] Your game mode is now creative.");
        // Two arguments need eslark.gamemode.others, which Alex lacks despite the self node.
        has(h.run("Alex /gamemode 1 Steve"), "[Alex] You do not have permission to do that.");
        has(h.run("Steve /gamemode 1 Nobody"), "[Steve] [Complements] The player Nobody is not online.");
        // The console must name a player, so one argument yields the usage line.
        has(h.run("/gamemode 1"), "[console] [Complements] Wrong use. Use: /gm <gamemode> <player>");
        has(h.run("/gamemode 1 Nobody"), "[console] [Complements] The player Nobody is not online.");
    }

    @Test
    void flyTogglesOwnAndOthersFlight() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        // Exactly one line results: enabling your own flight sends nothing to anyone else.
        assertEquals(Arrays.asList("[Steve] [Complements] Flight enabled"), h.run("Steve /fly"));
        // A Harness action that starts flying, which succeeds once /fly has allowed it.
        h.run("Steve fly");
        in(h.status("Steve"), "allow-flight true, flying true");
        has(h.run("Steve /fly"), "[Steve] [Complements] Flight disabled");
        // Disabling clears both allow-flight and the current flying state.
        in(h.status("Steve"), "allow-flight false, flying false");
        assertEquals(Arrays.asList("[Steve] [Complements] Flight enabled for Alex", "[Alex] [Complements] Flight enabled"), h.run("Steve /fly Alex"));
        has(h.run("Steve /fly Alex"), "[Steve] [Complements] Flight disabled for Alex", "[Alex] [Complements] Flight disabled");
        has(h.run("Steve /fly Nobody"), "[Steve] [Complements] The player Nobody is not online.");
        has(h.run("Alex /fly"), "[Alex] You do not have permission to do that.");
        has(h.run("Alex /fly Steve"), "[Alex] You do not have permission to do that.");
        // Steve last toggled Alex's flight off, and Alex's refused commands changed nothing.
        in(h.status("Alex"), "allow-flight false");
    }

    @Test
    void checkFlyTellsWhetherTheTargetFlies() throws Exception {
        Harness h = new Harness(dir);
        // Steve enables Alex's flight and Alex then flies, so /checkfly has a flying player to
        // report.
        h.run("join Steve op", "join Alex", "Steve /fly Alex", "Alex fly");
        assertEquals(Arrays.asList("[Steve] [Complements] Alex is flying."), h.run("Steve /checkfly Alex"));
        has(h.run("Steve /checkfly Steve"), "[Steve] [Complements] Steve is not flying.");
        has(h.run("Steve /checkfly Nobody"), "[Steve] [Complements] The player Nobody is not online.");
        has(h.run("Steve /checkfly"), "[Steve] [Complements] Wrong use. Use: /checkfly <player>");
    }

    @Test
    void healRefillsHealthAndFood() throws Exception {
        Harness h = new Harness(dir);
        // Both players die first, so /heal has something to refill.
        h.run("join Steve op", "join Alex", "Steve die", "Alex die");
        assertEquals(Arrays.asList("[Steve] [Complements] You were healed."), h.run("Steve /heal"));
        in(h.status("Steve"), "health 20.0, food 20");
        has(h.run("Alex /heal"), "[Alex] You do not have permission to do that.");
        // The refusal leaves Alex at 0.0 health.
        in(h.status("Alex"), "health 0.0");
    }

    @Test
    void godStopsDamageUntilToggledOff() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        has(h.run("Steve /god"), "[Steve] [Complements] God mode enabled");
        // While invulnerable, /suicide kills no one and health stays full.
        lacks(h.run("Steve /suicide"), "died");
        in(h.status("Steve"), "health 20.0");
        has(h.run("Steve /god"), "[Steve] [Complements] God mode disabled");
        has(h.run("Steve /suicide"), "[Steve] died; drops: 1 x1");
        has(h.run("Alex /god"), "[Alex] You do not have permission to do that.");
        // Non-players get the plugin name, a space and the console notice.
        has(h.run("/god"), "[console] [Complements] Only players can use this command.");
    }

    @Test
    void tphereBringsTheTarget() throws Exception {
        Harness h = new Harness(dir);
        // Both players are placed apart, so the teleport shows in their positions.
        h.run("join Steve op", "join Alex", "Steve move 5 70 5", "Alex move 30 64 30");
        has(h.run("Steve /tphere Alex"), "[Steve] [Complements] Alex was brought to you.", "[Alex] [Complements] You were brought to Steve.");
        in(h.status("Alex"), "at 5.0 70.0 5.0");
        has(h.run("Steve /tphere Nobody"), "[Steve] [Complements] The player Nobody is not online.");
        has(h.run("Steve /tphere"), "[Steve] [Complements] Use: /tphere <player>");
        has(h.run("Alex /tphere Steve"), "[Alex] You do not have permission to do that.");
        // The refused /tphere left Steve where he stood.
        in(h.status("Steve"), "at 5.0 70.0 5.0");
    }

    @Test
    void tpMovesTheSenderToTheTarget() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex", "Alex move 30 64 30");
        has(h.run("Steve /tp Alex"), "[Steve] [Complements] Teleported to Alex.");
        in(h.status("Steve"), "at 30.0 64.0 30.0");
        // Naming yourself as the target is refused.
        has(h.run("Steve /tp Steve"), "[Steve] [Complements] You cannot teleport to yourself.");
        has(h.run("Steve /tp Nobody"), "[Steve] [Complements] The player Nobody is not online.");
        has(h.run("Steve /tp"), "[Steve] [Complements] Use: /tp <player>");
    }

    @Test
    void suicideKillsSurvivalAndCreativePlayers() throws Exception {
        Harness h = new Harness(dir);
        // Alex holds the suicide node and the creative self node, and Bob holds nothing.
        h.run("join Steve op", "join Alex eslark.use.suicide eslark.gamemode.self.creative", "join Bob");
        has(h.run("Steve /suicide"), "[Steve] died; drops: 1 x1", "[Steve] [Complements] You took your own life.");
        h.run("Alex /gamemode c");
        // A player in creative mode still dies.
        has(h.run("Alex /suicide"), "[Alex] died; drops: 1 x1");
        in(h.status("Alex"), "health 0.0");
        has(h.run("Bob /suicide"), "[Bob] You do not have permission to do that.");
    }

    @Test
    void nightAndDaySetTheWorldsTime() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        has(h.run("Steve /night"), "[Steve] [Complements] It is night now.");
        // Time is per world, so Alex's status shows the change Steve made.
        in(h.status("Alex"), "time 13000");
        has(h.run("Steve /day"), "[Steve] [Complements] It is day now.");
        in(h.status("Alex"), "time 10000");
        List<String> refused = h.run("Alex /night");
        has(refused, "[Alex] You do not have permission to do that.");
        // The refused /night leaves the time at 10000.
        in(h.status("Alex"), "time 10000");
    }
}
