package net.minecraft.server;

import java.util.*;

import net.minecraft.*;

// Stand-in for the game's server start: reads commands, one a line, from standard input.
public class Main {
    /**
     * Ignores args, which the game's server Main parses as options, and runs stdin commands
     * instead of a dedicated server.
     */
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        List<class_3222> players = server.method_3760().method_14571();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            String[] words = (line + "  ").split(" ", 3); // the command, NAME, then KILLER or TEXT
            class_2561 last = words[2].isBlank() ? null : class_2561.method_43470(words[2].trim());
            class_3222 player = players.stream().filter(p -> p.method_5477().getString().equals(words[1])).findAny().orElse(null);
            switch (words[0]) {
                case "join" -> players.add(new class_3222(server, words[1]));
                case "invisible" -> player.method_6092(class_1294.field_5905);
                case "kill" -> player.method_6078(new class_1282(last));
                case "say" -> server.method_3760().method_43514(class_2561.method_43470(line.substring(4)), false);
                case "tell" -> player.method_7353(last, false);
            }
        }
    }
}
