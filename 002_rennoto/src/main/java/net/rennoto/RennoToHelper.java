package net.rennoto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class RennoToHelper {

    public static final String ANON = "Someone hiding their identity";

    /**
     * Matches every online player's name where it stands whole, not inside a longer word or
     * another name, and every such occurrence is replaced.
     */
    public static class_2561 replaceInvisibleNames(class_2561 original, MinecraftServer server) {
        String message = original.getString();
        RennoToMod.LOGGER.info("[RennoTo] Checking message: '{}'", message);

        boolean replaced = false;
        for (class_3222 player : server.method_3760().method_14571()) {
            String name = player.method_5477().getString();
            boolean isInvis = player.method_6059(class_1294.field_5905);
            Matcher whole = wholeName(name).matcher(message);
            boolean contains = whole.find();
            RennoToMod.LOGGER.info("[RennoTo]   Player '{}' invisible={} messageContainsName={}", name, isInvis, contains);

            if (isInvis && contains) {
                message = whole.replaceAll(ANON);
                replaced = true;
            }
        }

        // Returning the untouched original keeps its structure, which rebuilding from the
        // flattened string would lose.
        if (!replaced) {
            RennoToMod.LOGGER.info("[RennoTo]   No replacement made.");
            return original;
        }

        RennoToMod.LOGGER.info("[RennoTo]   Replaced with: '{}'", message);
        return class_2561.method_43470(message);
    }

    // A name where it stands whole, not inside a longer name
    static Pattern wholeName(String name) {
        return Pattern.compile("(?<!\\w)" + Pattern.quote(name) + "(?!\\w)");
    }
}
