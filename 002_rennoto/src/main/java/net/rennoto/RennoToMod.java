/*
 * Holds the logger shared by RennoToHelper and the mixins, and on initialization registers a
 * game-message callback and logs a load line. It also offers a variant of the name replacement
 * that reuses RennoToHelper.wholeName for matching but signals "no change" with null.
 */
package net.rennoto;

import java.util.regex.Matcher;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RennoToMod implements ModInitializer {

    public static final String MOD_ID = "rennoto";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final String ANON = "Someone hiding their identity";

    @Override
    public void onInitialize() {
        ServerMessageEvents.GAME_MESSAGE.register((server, message, overlay) -> {
        });
        LOGGER.info("[RennoTo] Loaded - death messages will be anonymized for invisible players.");
    }

    /**
     * Unlike the RennoToHelper version, this returns null rather than the original, both when
     * server is null and when no name matched, so callers must treat null as "leave unchanged".
     */
    public static class_2561 replaceInvisibleNames(class_2561 original, MinecraftServer server) {
        if (server == null) return null;

        String message = original.getString();
        boolean replaced = false;

        for (class_3222 player : server.method_3760().method_14571()) {
            // Only players passing the method_6059 check with class_1294.field_5905 are
            // considered, and only their names are fetched.
            if (player.method_6059(class_1294.field_5905)) {
                String name = player.method_5477().getString();
                // The match is whole-word: for an invisible player named Al, "Al fell; Alex fell"
                // becomes "Someone hiding their identity fell; Alex fell".
                Matcher whole = RennoToHelper.wholeName(name).matcher(message);
                if (whole.find()) {
                    // Later players are matched against the text already rewritten here, so a name
                    // that is a whole word of ANON, such as "hiding", would also match inside an
                    // earlier replacement.
                    message = whole.replaceAll(ANON);
                    replaced = true;
                }
            }
        }

        if (!replaced) return null;

        LOGGER.info("[RennoTo] Replaced: {}", message);
        return class_2561.method_43470(message);
    }
}
