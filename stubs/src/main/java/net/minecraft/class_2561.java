/*
 * Renders only two translation keys in English, any other showing as its key, where the game's
 * language file holds far more.
 */
package net.minecraft;

import java.util.Map;

import com.google.gson.*;

// Stand-in for the game's Text: a literal, or a translation key with its arguments (args is null for
// a literal), shown in English.
public record class_2561(String text, class_2561[] args, class_124 formatting) {
    private static final Map<String, String> ENGLISH = Map.of("death.attack.player", "%s was slain by %s", "death.attack.generic", "%s died");

    public static class_2561 method_43470(String text) { return new class_2561(text, null, null); }
    public static class_2561 method_43469(String key, class_2561... args) { return new class_2561(key, args, null); }
    public class_2561 method_27692(class_124 formatting) { return new class_2561(text, args, formatting); }

    public String getString() { return args == null ? text : String.format(ENGLISH.getOrDefault(text, text), (Object[]) args); }
    public String toString() { return getString(); }

    // Text.Serializer
    public static class class_2562 {
        public static String method_10867(class_2561 text) { return json(text).toString(); }

        private static JsonObject json(class_2561 text) {
            JsonObject json = new JsonObject();
            json.addProperty(text.args == null ? "text" : "translate", text.text);
            if (text.args != null) {
                JsonArray with = new JsonArray();
                for (class_2561 arg : text.args) with.add(json(arg));
                json.add("with", with);
            }
            if (text.formatting != null) json.addProperty("color", text.formatting.name);
            return json;
        }
    }
}
