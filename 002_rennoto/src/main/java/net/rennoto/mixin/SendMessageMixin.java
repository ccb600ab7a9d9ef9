/*
 * Rewrites the text argument of class_3222's sendMessage(Text, boolean) at method start, but only
 * for death-related messages. A message is death-related if the method_10867 string or the plain
 * string contains a DEATH_WORDS entry. Qualifying messages go through
 * RennoToHelper.replaceInvisibleNames with the player's server. Other messages, a null server or
 * an exception leave the text unchanged.
 */
package net.rennoto.mixin;

import net.rennoto.RennoToHelper;
import net.rennoto.RennoToMod;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3222.class)
public abstract class SendMessageMixin {

    // Translation keys and phrases that mark a message as death-related
    private static final String[] DEATH_WORDS = {
        "death.", "commands.kill.success", "slain", "killed", "drowned",
        "burnt", "blown up", "fell", "squashed", "starved",
        "suffocated", "died", "shot", "pummeled", "fireballed", "withered", "pricked"
    };

    /**
     * This is a substring test, not a whole-word one: "fell" also hits "fellow" and "shot" hits
     * "screenshot", so such chat is passed to the replacement too.
     */
    private static boolean isDeathRelated(class_2561 message) {
        String json = class_2561.class_2562.method_10867(message);
        String plain = message.getString();
        for (String w : DEATH_WORDS) {
            if (json.contains(w) || plain.contains(w)) return true;
        }
        return false;
    }

    @ModifyVariable(
            method = "sendMessage(Lnet/minecraft/text/Text;Z)V",
            at = @At("HEAD"),
            argsOnly = true,
            index = 1
    )
    private class_2561 rennoto_replaceDirectMessage(class_2561 message) {
        try {
            if (!isDeathRelated(message)) return message;

            // The double cast lets the mixin use itself as the class_3222 instance it is merged
            // into.
            class_3222 self = (class_3222) (Object) this;
            if (self.method_5682() == null) return message;

            RennoToMod.LOGGER.info("[RennoTo] sendMessage() intercepted: '{}'", message.getString());
            return RennoToHelper.replaceInvisibleNames(message, self.method_5682());
        } catch (Exception e) {
            RennoToMod.LOGGER.error("[RennoTo] sendMessage error: {}", e.getMessage());
            return message;
        }
    }
}
