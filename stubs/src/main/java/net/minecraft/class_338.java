package net.minecraft;

import java.util.*;

// Stand-in for the game's ChatHud: it keeps each line and prints it as "chat: TEXT".
public class class_338 {
    public final List<class_2561> field_2061 = new ArrayList<>();

    public void method_1812(class_2561 message) { method_1815(message, null, 0, null, false); }

    private void method_1815(class_2561 message, class_7469 signature, int ticks, class_7591 indicator, boolean refresh) {
        field_2061.add(message);
        System.out.println("chat: " + message.getString());
    }
}
