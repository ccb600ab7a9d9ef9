/*
 * Intercepts the damage tracker's getDeathMessage call inside class_3222's onDeath. It still takes
 * the tracker's message, then passes it through RennoToHelper.replaceInvisibleNames with the
 * player's server. With a null server or an exception, onDeath receives the tracker's own message.
 */
package net.rennoto.mixin;

import net.rennoto.RennoToHelper;
import net.rennoto.RennoToMod;
import net.minecraft.class_1283;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3222.class)
public abstract class ServerPlayerDeathMixin {

    private static final String ANON = "Someone hiding their identity";

    @Redirect(
            method = "onDeath",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/entity/damage/DamageTracker;getDeathMessage()Lnet/minecraft/text/Text;"
            )
    )
    private class_2561 rennoto_replaceDeathMessage(class_1283 tracker) {
        // This is fetched before the try so the catch can return it; an exception thrown by this
        // call itself is not caught here.
        class_2561 original = tracker.method_5548();
        try {
            class_3222 player = (class_3222) (Object) this;
            MinecraftServer server = player.method_5682();
            if (server == null) return original;
            return RennoToHelper.replaceInvisibleNames(original, server);
        } catch (Exception e) {
            RennoToMod.LOGGER.error("[RennoTo] Error: {}", e.getMessage());
            return original;
        }
    }
}
