package net.minecraft.server;

import net.minecraft.class_3324;

// Stand-in for the game's server: its player manager.
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324(this);

    public class_3324 method_3760() { return playerManager; }
}
