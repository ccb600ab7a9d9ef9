package net.minecraft;

// Stand-in for the game's DamageSource: the name of who dealt it, or null.
public record class_1282(class_2561 attacker) {}
