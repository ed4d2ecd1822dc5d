package com.solribex.complements;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solribex.complements.chat.ChatMute;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Loads the built plugin (target/classes) into the stand-in server, as its start command does,
 * with the data folder under a temporary directory, and plays console lines against it.
 */
class Harness {
    final File data;
    final List<String> out = new ArrayList<>();
    final StandInServer server;

    /** configYaml, when given, is config.yml as it stands in the data folder before enabling. */
    Harness(Path dir, String configYaml) throws Exception {
        data = new File(dir.toFile(), "plugins/Complements");
        if (configYaml != null) {
            write("config.yml", configYaml);
        }
        ChatMute.muted = false; // as after a fresh load of the plugin
        server = new StandInServer(new File("target/classes"), dir.toFile(), out::add);
    }

    Harness(Path dir) throws Exception {
        this(dir, null);
    }

    /** Plays the lines and returns what they printed. */
    List<String> run(String... lines) {
        int from = out.size();
        for (String line : lines) {
            server.run(line);
        }
        List<String> printed = new ArrayList<>(out.subList(from, out.size()));
        lacks(printed, "Could not pass", "An internal error");
        return printed;
    }

    String read(String file) throws IOException {
        return new String(Files.readAllBytes(new File(data, file).toPath()), StandardCharsets.UTF_8);
    }

    void write(String file, String text) throws IOException {
        data.mkdirs();
        Files.write(new File(data, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Replaces text in a data-folder file. */
    void edit(String file, String from, String to) throws IOException {
        String text = read(file);
        assertTrue(text.contains(from), from + " in " + file);
        write(file, text.replace(from, to));
    }

    static void has(List<String> printed, String... lines) {
        for (String line : lines) {
            assertTrue(printed.contains(line), () -> "missing \"" + line + "\" in " + printed);
        }
    }

    static void lacks(List<String> printed, String... parts) {
        for (String part : parts) {
            assertFalse(printed.stream().anyMatch(l -> l.contains(part)), () -> "unexpected \"" + part + "\" in " + printed);
        }
    }

    /** Asserts that a status line holds the part. */
    static void in(String status, String part) {
        assertTrue(status.contains(part), () -> part + " in " + status);
    }

    /** The status line of the player, whose fields are separated by ", ". */
    String status(String name) {
        return run("status " + name).get(0);
    }
}
