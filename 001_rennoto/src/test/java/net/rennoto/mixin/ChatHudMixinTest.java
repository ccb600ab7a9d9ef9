/*
 * Checks that the chat HUD turns a death line naming a player who is invisible in the client's
 * world into a gray anonymous line recorded in RennoToState, and passes other lines through
 * unchanged.
 */
package net.rennoto.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.rennoto.RennoToState;
import net.minecraft.*;

import org.junit.jupiter.api.Test;

// Runs under the stand-in loader, which applies ChatHudMixin to the stand-in chat HUD.
class ChatHudMixinTest {

    /**
     * Builds the death.attack.player message with NAME as the victim argument and Foxtrot as the
     * attacker.
     */
    private static class_2561 slain(String name) {
        return new class_1283(class_2561.method_43470(name), new class_1282(class_2561.method_43470("Foxtrot"))).method_5548();
    }

    @Test
    void deathLineNamingAnInvisiblePlayerIsShownAnonymized() {
        class_310 client = new class_310();
        class_338 chat = new class_338();
        chat.method_1812(slain("Fox")); // no world yet
        client.field_1687 = new class_638();
        class_1657 fox = new class_1657("Fox");
        // Only Fox gets Invisibility; Owl joins the world visible.
        fox.method_6092(class_1294.field_5905);
        client.field_1687.method_18456().addAll(List.of(fox, new class_1657("Owl")));
        chat.method_1812(slain("Fox"));
        chat.method_1812(slain("Owl")); // Fox stands only inside Foxtrot
        chat.method_1812(class_2561.method_43470("Fox says hi"));

        assertEquals(List.of("Fox was slain by Foxtrot", "Someone hiding their identity was slain by Foxtrot",
                "Owl was slain by Foxtrot", "Fox says hi"), chat.field_2061.stream().map(class_2561::getString).toList());
        assertEquals(List.of("Someone hiding their identity was slain by Foxtrot"), RennoToState.REPLACED_MESSAGES);
        // The rewritten line must carry gray formatting, checked through its serialized JSON.
        assertTrue(class_2561.class_2562.method_10867(chat.field_2061.get(1)).contains("\"color\":\"gray\""));
    }
}
