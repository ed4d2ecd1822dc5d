/*
 * Checks mob drops, player death drops and thrown items through Harness. Each test first uses the
 * default config. It then uses a second Harness in a subdirectory, whose extra argument holds YAML
 * config text, to show the effect of changed settings.
 */
package com.solribex.complements;

import static com.solribex.complements.Harness.has;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drops of a killed mob, of a dead player, and a thrown item. */
class DropsTest {
    @TempDir
    Path dir;

    @Test
    void configuredEntityDropsTheConfiguredItems() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op");
        // With the default config a ZOMBIE drops 264 x3 and 322 x1, and the killer hears the
        // pickup sound.
        has(h.run("Steve kill ZOMBIE"), "[ZOMBIE] died; drops: 264 x3, 322 x1", "[Steve] sound ENTITY_ITEM_PICKUP");
        has(h.run("Steve kill SKELETON"), "[SKELETON] died; drops: 1 x1");
        // An empty Items list leaves a killed ZOMBIE with no drops.
        Harness none = new Harness(dir.resolve("none"), "ItemDropForKill:\n  Items: []\n");
        none.run("join Steve op");
        has(none.run("Steve kill ZOMBIE"), "[ZOMBIE] died; drops: none");
    }

    @Test
    void deathDropsAndThrownItemsFollowTheirSwitches() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op");
        has(h.run("Steve die"), "[Steve] died; drops: 1 x1");
        has(h.run("Steve drop 264"), "[Steve] item 264 on the ground");
        // With both switches true, a dead player drops nothing and a thrown item is removed with a
        // break sound, the reverse of the defaults above.
        Harness on = new Harness(dir.resolve("on"), "EnableComplements:\n  DropItemOnDeath: true\n  NoDropItems: true\n");
        on.run("join Steve op");
        has(on.run("Steve die"), "[Steve] died; drops: none");
        has(on.run("Steve drop 264"), "[Steve] item 264 gone", "[Steve] sound ENTITY_ITEM_BREAK");
    }
}
