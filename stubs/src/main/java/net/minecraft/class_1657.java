package net.minecraft;

import java.util.*;

// Stand-in for the game's PlayerEntity: its name and status effects.
public class class_1657 {
    private final class_2561 name;
    private final Set<class_1294> effects = new HashSet<>();

    public class_1657(String name) { this.name = class_2561.method_43470(name); }
    public class_2561 method_5477() { return name; }
    public boolean method_6059(class_1294 effect) { return effects.contains(effect); }
    public void method_6092(class_1294 effect) { effects.add(effect); }
}
