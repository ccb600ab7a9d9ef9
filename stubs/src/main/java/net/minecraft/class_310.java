package net.minecraft;

// Stand-in for the game's MinecraftClient, whose world is null until one is joined.
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;

    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }
}
