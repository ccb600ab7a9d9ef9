package net.minecraft;

import net.minecraft.server.MinecraftServer;

// Stand-in for the game's ServerPlayerEntity: it prints each line it is sent as "NAME: TEXT".
public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    public MinecraftServer method_5682() { return server; }
    public void method_6078(class_1282 source) { server.method_3760().method_43514(new class_1283(method_5477(), source).method_5548(), false); }
    public void method_7353(class_2561 message, boolean overlay) { System.out.println(method_5477().getString() + ": " + message.getString()); }
}
