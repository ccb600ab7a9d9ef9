/*
 * Keeps listeners in a public list, unlike Fabric's Event.
 */
package net.fabricmc.fabric.api.message.v1;

import java.util.*;

import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

// Stand-in for Fabric API's ServerMessageEvents.
public final class ServerMessageEvents {
    public static final ServerMessageEvents GAME_MESSAGE = new ServerMessageEvents();

    public final List<GameMessage> listeners = new ArrayList<>();

    public void register(GameMessage listener) { listeners.add(listener); }

    public interface GameMessage {
        void onGameMessage(MinecraftServer server, class_2561 message, boolean overlay);
    }
}
