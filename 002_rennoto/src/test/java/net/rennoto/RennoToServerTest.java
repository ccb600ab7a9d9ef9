/*
 * Covers the server side: the registered GAME_MESSAGE listener, each route by which a line naming
 * an invisible player reaches players anonymized, and RennoToMod.replaceInvisibleNames on its own.
 */
package net.rennoto;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.*;
import net.minecraft.server.*;

import org.junit.jupiter.api.Test;

// Runs under the stand-in loader, which applies the three mixins to the stand-in server.
class RennoToServerTest {

    // What the server start sends, with Fox invisible and Owl not
    private static List<String> run(String commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Each run first joins Fox and Owl and makes Fox invisible.
        System.setIn(new ByteArrayInputStream(("join Fox\njoin Owl\ninvisible Fox\n" + commands).getBytes()));
        System.setOut(new PrintStream(sent, true));
        Main.main(null);
        System.setOut(out);
        // Main returns once the piped input is used up; each printed 'NAME: TEXT' line becomes one
        // entry.
        return sent.toString().lines().toList();
    }

    private static class_3222 join(MinecraftServer server, String name) {
        class_3222 player = new class_3222(server, name);
        // Only Fox gets Invisibility, as in the fixture run builds from commands.
        if (name.equals("Fox")) player.method_6092(class_1294.field_5905);
        server.method_3760().method_14571().add(player);
        return player;
    }

    @Test
    void loaderCallsTheInitializer() {
        assertEquals(1, ServerMessageEvents.GAME_MESSAGE.listeners.size()); // registered by onInitialize
    }

    @Test
    void deathMessageIsAnonymizedWhereOnDeathTakesIt() {
        List<String> broadcast = new ArrayList<>();
        MinecraftServer server = new MinecraftServer() {
            // Keeps what onDeath hands on, where no broadcast mixin runs
            final class_3324 players = new class_3324(this) {
                public void method_43514(class_2561 message, boolean overlay) { broadcast.add(message.getString()); }
            };

            public class_3324 method_3760() { return players; }
        };
        class_1282 foxtrot = new class_1282(class_2561.method_43470("Foxtrot"));
        // method_6078 builds the death message and passes it to method_43514, so the recorded Fox
        // line shows the rewrite done before broadcast; Owl's line passes through.
        join(server, "Fox").method_6078(foxtrot);
        join(server, "Owl").method_6078(foxtrot);
        assertEquals(List.of("Someone hiding their identity was slain by Foxtrot", "Owl was slain by Foxtrot"), broadcast);
    }

    @Test
    void everyBroadcastHidesInvisiblePlayers() {
        // Foxtrot stays intact although it starts with Fox, and each said line prints once per
        // player in join order.
        assertEquals(List.of("Fox: Someone hiding their identity met Foxtrot", "Owl: Someone hiding their identity met Foxtrot",
                "Fox: Owl waves", "Owl: Owl waves"), run("say Fox met Foxtrot\nsay Owl waves\n"));
    }

    @Test
    void deathLineSentToOnePlayerHidesInvisiblePlayers() {
        // tell reaches one player without a broadcast; the death-like line is rewritten while 'Fox
        // waves' is not.
        assertEquals(List.of("Owl: Someone hiding their identity fell from a high place", "Owl: Fox waves"),
                run("tell Owl Fox fell from a high place\ntell Owl Fox waves\n"));
    }

    @Test
    void replaceInvisibleNamesGivesTheReplacedTextOrNull() {
        MinecraftServer server = new MinecraftServer();
        join(server, "Fox");
        join(server, "Owl");
        class_2561 text = class_2561.method_43470("Fox met Owl");
        // Gives the rewritten text when a name matches an invisible player, and null when none
        // matches or the server is null.
        assertEquals("Someone hiding their identity met Owl", RennoToMod.replaceInvisibleNames(text, server).getString());
        assertNull(RennoToMod.replaceInvisibleNames(class_2561.method_43470("Owl met Foxtrot"), server));
        assertNull(RennoToMod.replaceInvisibleNames(text, null));
    }
}
