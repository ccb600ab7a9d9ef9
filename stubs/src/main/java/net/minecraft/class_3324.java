/*
 * Broadcasts to players and listeners, without the game's server-log line.
 */
package net.minecraft;

import java.util.*;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.server.MinecraftServer;

// Stand-in for the game's PlayerManager.
public class class_3324 {
    private MinecraftServer field_14360;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) { field_14360 = server; }
    public List<class_3222> method_14571() { return players; }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : players) player.method_7353(message, overlay);
        for (var listener : ServerMessageEvents.GAME_MESSAGE.listeners) listener.onGameMessage(field_14360, message, overlay);
    }
}
