package net.minecraft;

// Stand-in for the game's DamageTracker of one entity, with its death message.
public record class_1283(class_2561 entity, class_1282 source) {
    public class_2561 method_5548() {
        if (source.attacker() == null) return class_2561.method_43469("death.attack.generic", entity);
        return class_2561.method_43469("death.attack.player", entity, source.attacker());
    }
}
