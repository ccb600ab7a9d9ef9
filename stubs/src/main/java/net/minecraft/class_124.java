package net.minecraft;

// Stand-in for the game's Formatting: field_1080 is gray.
public enum class_124 {
    field_1080("gray");

    public final String name;

    class_124(String name) { this.name = name; }
}
