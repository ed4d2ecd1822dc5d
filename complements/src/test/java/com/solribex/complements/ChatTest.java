/*
 * Checks the chat commands through Harness. Each test starts a Harness in a fresh temporary
 * directory, joins an op and a plain player, runs scripted lines and asserts on the output lines
 * they return. Each output line starts with its receiver in brackets, and has and lacks assert
 * that lines are present or absent.
 */
package com.solribex.complements;

import static com.solribex.complements.Harness.has;
import static com.solribex.complements.Harness.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /clearchat, /chatmute, /clearprivate, /yt and /broadcast. */
class ChatTest {
    @TempDir
    Path dir;

    @Test
    void clearChatBlanksEveryoneThenNamesTheSender() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        List<String> alex = h.run("Steve /clearchat").stream().filter(l -> l.startsWith("[Alex]")).collect(Collectors.toList());
        // Alex gets 122 lines: 121 empty ones, each just the bracketed name and a space, then the
        // notice at index 121.
        assertEquals(122, alex.size());
        assertEquals(121, alex.stream().filter("[Alex] "::equals).count());
        assertEquals("[Alex] [Chat] The chat was cleared by Steve.", alex.get(121));
        // Alex joined without op or any node, so the same command is refused.
        has(h.run("Alex /clearchat"), "[Alex] You do not have permission to do that.");
    }

    @Test
    void chatMuteCancelsChatUnlessMuteIgnore() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex", "join Bob eslark.muteignore");
        has(h.run("Alex /chatmute"), "[Alex] You do not have permission to do that.");
        // Before the mute, Alex's chat reaches Steve in the usual <name> form.
        has(h.run("Alex chat open"), "[Steve] <Alex> open");
        has(h.run("Steve /chatmute"), "[Steve] [Chat] You muted the chat.", "[Alex] [Chat] The chat was muted by Steve.");
        List<String> muted = h.run("Alex chat hello");
        has(muted, "[Alex] [Chat] The chat is muted.");
        lacks(muted, "<Alex>");
        // Bob's eslark.muteignore lets his message through while the chat is muted.
        has(h.run("Bob chat hi"), "[Steve] <Bob> hi");
        // A second /chatmute reopens the chat, after which Alex's messages reach Steve again.
        has(h.run("Steve /chatmute"), "[Steve] [Chat] You opened the chat.", "[Alex] [Chat] The chat was opened by Steve.");
        has(h.run("Alex chat again"), "[Steve] <Alex> again");
    }

    @Test
    void clearPrivateBlanksOnlyTheSender() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        List<String> out = h.run("Steve /clearprivate");
        // Only Steve gets the 121 empty lines, and the last output line is his notice.
        assertEquals(121, out.stream().filter("[Steve] "::equals).count());
        assertEquals("[Steve] [Chat] Your chat was cleared.", out.get(out.size() - 1));
        lacks(out, "[Alex]");
    }

    @Test
    void ytAnnouncesToEveryone() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        // The link line ends in a space and reaches the console as well as the players.
        has(h.run("Steve /yt https://live.example/a"), "[Alex] Steve is live now!", "[Alex] https://live.example/a ",
                "[console] https://live.example/a ");
        has(h.run("Steve /yt"), "[Steve] [Complements] Wrong use. Use: /yt <link/Yt/Twitch>");
        // Alex, lacking permission, gets a short usage line instead of an announcement.
        has(h.run("Alex /yt x"), "[Alex] /yt <link>");
    }

    @Test
    void broadcastSendsThePrefixedMessage() throws Exception {
        Harness h = new Harness(dir);
        h.run("join Steve op", "join Alex");
        // The &a in the typed message is absent from the expected text, which ends in a space.
        has(h.run("Steve /broadcast Hello &aall"), "[Alex] [Broadcast] Hello all ", "[console] [Broadcast] Hello all ");
        has(h.run("Steve /broadcast"), "[Steve] [Complements] Wrong use. Use: /broadcast <message>");
        lacks(h.run("Alex /broadcast hi"), "[Broadcast]");
    }
}
