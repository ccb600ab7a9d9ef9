package net.minecraft;

// Stand-in for the game's StatusEffects: field_5905 is Invisibility.
public class class_1294 {
    public static final class_1294 field_5905 = new class_1294();
}
