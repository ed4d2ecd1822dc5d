/*
 * Covers enabling and stopping the plugin, the language files, /esc help and reload, unknown sound
 * names, the update notice and getInstance. Enabling writes config.yml, english.yml and
 * spanish.yml into the data folder. Messages are then read from the file named by Language, and
 * edits to these files take effect only after /esc reload. Principal.getInstance() returns the
 * plugin most recently enabled, so setting latestversion on it changes what the running harness
 * prints.
 */
package com.solribex.complements;

import static com.solribex.complements.Harness.has;
import static com.solribex.complements.Harness.lacks;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Enable and stop, languages, /esc, sounds, the update notice and getInstance. */
class PrincipalTest {
    @TempDir
    Path dir;

    @Test
    void enableWritesTheFilesAndStopSavesThem() throws Exception {
        Harness h = new Harness(dir);
        // h.out holds everything printed since the Harness was built, so enable messages are
        // checked there rather than through run.
        has(h.out, "[console] [Complements] The plugin has been enabled", "[console] [Complements] Version:1.0");
        for (String file : new String[] {"config.yml", "english.yml", "spanish.yml"}) {
            assertTrue(new File(h.data, file).isFile(), file);
        }
        assertTrue(h.read("english.yml").contains("TimeDay:"));
        assertTrue(h.read("spanish.yml").contains("Ahora es de dia."));
        // The edit and the deletion happen while the plugin runs. Stopping must keep MaxPlayers: 7
        // in config.yml and write english.yml again.
        h.edit("config.yml", "MaxPlayers: 100", "MaxPlayers: 7");
        assertTrue(new File(h.data, "english.yml").delete());
        // The expected line ends with a space, and has() matches whole lines, so that space is
        // required.
        has(h.run("stop"), "[console] [Complements] The plugin has been disabled ");
        assertTrue(h.read("config.yml").contains("MaxPlayers: 7"));
        assertTrue(new File(h.data, "english.yml").isFile());
    }

    @Test
    void spanishMessagesComeFromSpanishYml() throws Exception {
        // config.yml names only the language before enabling; the other keys are left out.
        Harness h = new Harness(dir, "Language: spanish\n");
        has(h.run("join Steve op", "Steve /day"), "[Steve] [Complements] Ahora es de dia.");
    }

    @Test
    void escHelp() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex eslark.use.cmd");
        has(h.run("Steve /esc help"), "[Steve] Use /esc reload - reload all configuration", "[Steve] Use /tphere - teleport player");
        List<String> alex = h.run("Alex /esc help");
        // Alex has eslark.use.cmd but is still refused /esc help, unlike op Steve.
        has(alex, "[Alex] You do not have permission to do that.");
        lacks(alex, "Use /esc reload");
        has(h.run("Steve /esc"), "[Steve] [Complements] Wrong use. Use: /esc help");
        // The line has no player name before the slash, so the console runs it and is refused.
        has(h.run("/esc help"), "[console] [Complements] Only players can use this command.");
    }

    @Test
    void escReloadTakesEditedFiles() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex eslark.use.cmd");
        has(h.run("Steve /day"), "[Steve] [Complements] It is day now.");
        h.edit("english.yml", "It is day now.", "Sun is up.");
        h.edit("config.yml", "A Minecraft server", "Edited server");
        // Alex's denied reload leaves the old text in place, as the next /day shows.
        has(h.run("Alex /esc reload"), "[Alex] You do not have permission to do that.");
        has(h.run("Steve /day"), "[Steve] [Complements] It is day now.");
        // After Steve's reload, both the english.yml edit and the config.yml MOTD edit are in
        // effect.
        has(h.run("Steve /esc reload"), "[Steve] [Complements] The configuration has been reloaded.");
        has(h.run("Steve /day"), "[Steve] [Complements] Sun is up.");
        has(h.run("ping"), "[ping] motd: Edited server");
        h.edit("config.yml", "Language: english", "Language: spanish");
        // Switching Language to spanish changes the reload confirmation itself, not just later
        // messages.
        has(h.run("Steve /esc reload"), "[Steve] [Complements] La configuracion ha sido recargada.");
        has(h.run("Steve /day"), "[Steve] [Complements] Ahora es de dia.");
        // A language the jar has no file for is read from the data folder alone.
        h.write("french.yml", h.read("english.yml").replace("Sun is up.", "Il fait jour."));
        h.edit("config.yml", "Language: spanish", "Language: french");
        h.run("Steve /esc reload");
        has(h.run("Steve /day"), "[Steve] [Complements] Il fait jour.");
    }

    @Test
    void unknownSoundIsReportedToConsoleAndPlayers() throws Exception {
        // Both names are absent from the server's Sound list.
        Harness h = new Harness(dir, "Sounds:\n  sound-on-Join: NO_SUCH_SOUND\n  sound-fallvoid: NOR_THIS\n");
        // The bad name is reported both to the console and to the joining player.
        has(h.run("join Alex"), "[console] The sound NO_SUCH_SOUND does not exist.", "[Alex] The sound NO_SUCH_SOUND does not exist.");
        // The one-player sound reports the same way.
        h.run("join Steve op", "Steve /void setspawn");
        // Falling to y -50 after /void setspawn fires the void return and with it the fall sound
        // setting.
        has(h.run("Steve move 0 -50 0"), "[console] The sound NOR_THIS does not exist.", "[Alex] The sound NOR_THIS does not exist.");
    }

    @Test
    void updateNoticeGoesToOpsWhoJoin() throws Exception {
        Harness h = new Harness(dir);
        // The update check at enable fails in this setup, so the test sets latestversion by hand
        // below.
        has(h.out, "[console] [Complements] Error while checking update.");
        Principal plugin = Principal.getInstance();
        plugin.latestversion = "2.0";
        // With latestversion "2.0" against the running 1.0, an op who joins gets both notice
        // lines.
        has(h.run("join Steve op"), "[Steve] [Complements] There is a new version available. (update: 2.0)",
                "[Steve] [Complements] You can download it at: https://www.spigotmc.org/resources/79508/");
        // Alex is not an op, so he gets no notice.
        lacks(h.run("join Alex"), "new version");
        plugin.latestversion = "1.0";
        // "1.0" equals the running version, and "Not a version" is not a version at all; neither
        // gives a notice.
        lacks(h.run("join Bob op"), "new version");
        plugin.latestversion = "Not a version";
        lacks(h.run("join Eve op"), "new version");
    }

    @Test
    void getInstanceReturnsTheEnabledPlugin() throws Exception {
        Harness h = new Harness(dir);
        assertSame(h.server.getPlugin(), Principal.getInstance());
    }
}
