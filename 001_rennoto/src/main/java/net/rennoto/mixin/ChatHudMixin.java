/*
 * Intercepts each message added to the chat HUD and, if its JSON form holds a death or kill key
 * and the name of a player returned by getInvisiblePlayerNames, shows a plain styled copy with
 * that name swapped out instead. The HEAD injector cancels the original call and passes the new
 * text to the shadowed add method. A static flag lets that nested call through unchanged, and each
 * replacement string is also stored in RennoToState.REPLACED_MESSAGES.
 */
package net.rennoto.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.rennoto.RennoToMod;
import net.rennoto.RennoToState;
import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_338;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_338.class, priority = 1100)
public abstract class ChatHudMixin {

    @Shadow
    private void method_1815(class_2561 message, class_7469 signature,
                             int ticks, class_7591 indicator, boolean refresh) {}

    /**
     * True only while the replacement is being added, so the injector returns at once if the
     * nested call reaches it again, instead of rebuilding and looping.
     */
    private static boolean rennoto_replacing = false;

    /**
     * Matched as plain substrings of the JSON, so any key starting with "death." counts, and so
     * does an ordinary chat line that contains either text.
     */
    private static final String[] DEATH_KEYS = {
        "death.",
        "commands.kill.success",
    };

    // Collect names of all players who currently have Invisibility
    private static List<String> getInvisiblePlayerNames() {
        List<String> names = new ArrayList<>();
        var client = class_310.method_1551();
        // With no client or world the list is empty, and buildReplacement leaves the message as it
        // is.
        if (client == null || client.field_1687 == null) return names;
        for (var p : client.field_1687.method_18456()) {
            if (p.method_6059(class_1294.field_5905)) {
                names.add(p.method_5477().getString());
            }
        }
        return names;
    }

    private static boolean isDeathMessage(String raw) {
        for (String key : DEATH_KEYS) if (raw.contains(key)) return true;
        return false;
    }

    // Build a replacement Text with each invisible player name swapped out, or null if no match
    private static class_2561 buildReplacement(class_2561 originalText) {
        // The JSON form shows translation keys, which the plain string from getString does not.
        String json = class_2561.class_2562.method_10867(originalText);
        if (!isDeathMessage(json)) return null;

        List<String> invisibleNames = getInvisiblePlayerNames();
        if (invisibleNames.isEmpty()) return null;

        // Replace names in the flattened plain string of the whole text tree
        String replaced = originalText.getString(); // plain string includes all nesting
        boolean found = false;
        for (String name : invisibleNames) {
            // The lookarounds stop "Alex" from matching inside "Alex2", and Pattern.quote makes
            // any regex characters in a name literal.
            Matcher whole = Pattern.compile("(?<!\\w)" + Pattern.quote(name) + "(?!\\w)").matcher(replaced);
            if (whole.find()) {
                // Every occurrence where the name stands whole is replaced, not one inside a longer name.
                replaced = whole.replaceAll("Someone hiding their identity");
                found = true;
            }
        }

        // No listed name occurs in the text, so the original message is shown unchanged.
        if (!found) return null;

        // If nothing but the replacement is left, fall back to a generic death line
        if (replaced.isBlank() || replaced.equals("Someone hiding their identity")) {
            replaced = "Someone hiding their identity died";
        }

        RennoToMod.LOGGER.info("[RennoTo] Replaced: {}", replaced);
        // Built from the flat string alone, so the styling and structure of the original parts are
        // not kept.
        return class_2561.method_43470(replaced).method_27692(class_124.field_1080);
    }

    @Inject(
        method = "addMessage(Lnet/minecraft/text/Text;Lnet/minecraft/network/message/MessageSignatureData;ILnet/minecraft/client/gui/hud/MessageIndicator;Z)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void rennoto_onAddMessage(class_2561 message, class_7469 signature,
                                        int ticks, class_7591 indicator,
                                        boolean refresh, CallbackInfo ci) {
        if (rennoto_replacing) return;

        class_2561 replacement = buildReplacement(message);
        if (replacement != null) {
            // Cancelling at HEAD stops the original from being added, and the replacement goes in
            // with no signature or indicator.
            ci.cancel();
            rennoto_replacing = true;
            try {
                RennoToState.REPLACED_MESSAGES.add(replacement.getString());
                method_1815(replacement, null, ticks, null, refresh);
            } finally {
                rennoto_replacing = false;
            }
        }
    }
}
