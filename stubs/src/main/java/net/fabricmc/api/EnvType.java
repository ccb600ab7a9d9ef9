package net.fabricmc.api;

// Stand-in for the Fabric loader's game sides.
public enum EnvType { CLIENT, SERVER }
