package net.fabricmc.api;

// Stand-in for the Fabric loader's mark of a class that one side alone has.
public @interface Environment {
    EnvType value();
}
