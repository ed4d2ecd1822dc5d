/*
 * Covers /void spawn and setspawn, the return from a fall into the void, /setspawn and /spawn.
 * "NAME move X Y Z" places a player, and status lines report the position as "at X Y Z", which
 * in() checks. Spawn points go into config.yml as soon as they are set. A new Harness on the same
 * folder therefore finds them after "stop".
 */
package com.solribex.complements;

import static com.solribex.complements.Harness.has;
import static com.solribex.complements.Harness.in;
import static com.solribex.complements.Harness.lacks;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /void, the void fall, /setspawn and /spawn. */
class SpawnTest {
    @TempDir
    Path dir;

    @Test
    void voidSetspawnThenSpawn() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        // No void spawn exists yet, so teleporting is refused with a message.
        has(h.run("Steve /void spawn"), "[Steve] [Complements] No void spawn has been set.");
        h.run("Steve move 7 70 7");
        has(h.run("Steve /void setspawn"), "[Steve] [Complements] The void spawn was set here.");
        // /void setspawn writes the coordinates to config.yml at once, not only on stop.
        assertTrue(h.read("config.yml").contains("X: 7.0"));
        h.run("Steve move 100 64 100");
        has(h.run("Steve /void spawn"), "[Steve] [Complements] Teleported to the void spawn.");
        in(h.status("Steve"), "at 7.0 70.0 7.0");
        // An unknown subcommand gets the permission refusal even from op Steve.
        has(h.run("Steve /void other"), "[Steve] You do not have permission to do that.");
        has(h.run("/void spawn"), "[console] [Complements] Only players can use this command.");
        // Alex has no permissions, so he gets no confirmation.
        lacks(h.run("Alex /void setspawn"), "void spawn was set");
    }

    @Test
    void fallToTheLimitSendsThePlayerToTheVoidSpawn() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op");
        // With no void spawn set, even y -50 leaves Steve where he is.
        h.run("Steve move 1 -50 1");
        in(h.status("Steve"), "at 1.0 -50.0 1.0");
        h.run("Steve move 7 70 7", "Steve /void setspawn");
        // The return fires at y -10 and not at y -9. Moving to -9 keeps Steve there, while -10
        // sends him to 7 70 7 with the teleport sound.
        h.run("Steve move 1 -9 1");
        in(h.status("Steve"), "at 1.0 -9.0 1.0");
        has(h.run("Steve move 1 -10 1"), "[Steve] [Complements] You fell into the void and were brought back.",
                "[Steve] sound ENTITY_ENDERMEN_TELEPORT");
        in(h.status("Steve"), "at 7.0 70.0 7.0");
    }

    @Test
    void noVoidSpawnInDisabledWorlds() throws Exception {
        Harness h = new Harness(dir, "disabledWorlds:\n- world\n");
        h.run("join Steve op", "Steve move 7 70 7", "Steve /void setspawn");
        // y -20 is past the -10 trigger, yet Steve stays where he moved.
        lacks(h.run("Steve move 1 -20 1"), "fell into the void");
        in(h.status("Steve"), "at 1.0 -20.0 1.0");
    }

    @Test
    void setspawnThenSpawn() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        has(h.run("Steve /spawn"), "[Steve] [Complements] No spawn has been set.");
        h.run("Steve move 7 70 7");
        has(h.run("Steve /setspawn"), "[Steve] [Complements] The spawn was set here.");
        // /setspawn also stores the world's name beside the coordinates.
        assertTrue(h.read("config.yml").contains("WorldName: world"));
        h.run("Alex move 100 64 100");
        has(h.run("Alex /setspawn"), "[Alex] You do not have permission to do that.");
        has(h.run("Alex /spawn"), "[Alex] You do not have permission to do that.");
        // The new Harness reuses dir, so it reads the spawn that stop left in config.yml.
        h.run("stop");
        Harness again = new Harness(dir);
        again.run("join Steve op", "Steve move 100 64 100");
        has(again.run("Steve /spawn"), "[Steve] [Complements] Teleported to the spawn.");
        in(again.status("Steve"), "at 7.0 70.0 7.0");
        // The console is refused, since /setspawn needs a player's position.
        has(again.run("/setspawn"), "[console] [Complements] Only players can use this command.");
    }
}
