package net.minecraft;

// Stand-in for the game's MessageIndicator.
public class class_7591 {}
