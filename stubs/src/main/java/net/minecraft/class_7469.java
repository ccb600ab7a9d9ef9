package net.minecraft;

// Stand-in for the game's MessageSignatureData.
public class class_7469 {}
