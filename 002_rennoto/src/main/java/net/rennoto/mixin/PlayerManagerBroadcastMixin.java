/*
 * Rewrites the text argument of class_3324's broadcast(Text, boolean) at the start of each call.
 * It passes the text through RennoToHelper.replaceInvisibleNames with the shadowed server, so
 * whole-word names of matching online players are swapped before the broadcast continues.
 */
package net.rennoto.mixin;

import net.rennoto.RennoToHelper;
import net.rennoto.RennoToMod;
import net.minecraft.class_2561;
import net.minecraft.class_3324;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3324.class)
public abstract class PlayerManagerBroadcastMixin {

    @Shadow
    private MinecraftServer field_14360;

    @ModifyVariable(
            method = "broadcast(Lnet/minecraft/text/Text;Z)V",
            at = @At("HEAD"),
            argsOnly = true,
            index = 1
    )
    private class_2561 rennoto_replaceBroadcastText(class_2561 message) {
        // An Exception from logging or replacement leaves the broadcast text as it was.
        try {
            RennoToMod.LOGGER.info("[RennoTo] broadcast() called with: '{}'", message.getString());
            return RennoToHelper.replaceInvisibleNames(message, field_14360);
        } catch (Exception e) {
            RennoToMod.LOGGER.error("[RennoTo] Broadcast error: {}", e.getMessage());
            return message;
        }
    }
}
