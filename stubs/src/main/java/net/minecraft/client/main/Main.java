package net.minecraft.client.main;

import java.util.*;

import net.minecraft.*;

// Stand-in for the game's client start: reads commands, one a line, from standard input.
public class Main {
    /**
     * Ignores args, which the game's Main parses as launch options, and feeds stdin commands to a
     * chat HUD instead.
     */
    public static void main(String[] args) {
        class_310 client = new class_310();
        class_338 chat = new class_338();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            String[] words = (line + "  ").split(" ", 3); // the command, NAME, then KILLER
            class_2561 killer = words[2].isBlank() ? null : class_2561.method_43470(words[2].trim());
            if (client.field_1687 == null && words[0].equals("join")) client.field_1687 = new class_638();
            List<class_1657> players = client.field_1687 == null ? List.of() : client.field_1687.method_18456();
            switch (words[0]) {
                case "join" -> players.add(new class_1657(words[1]));
                case "invisible" -> players.stream().filter(p -> p.method_5477().getString().equals(words[1]))
                        .forEach(p -> p.method_6092(class_1294.field_5905));
                case "kill" -> chat.method_1812(new class_1283(class_2561.method_43470(words[1]), new class_1282(killer)).method_5548());
                case "say" -> chat.method_1812(class_2561.method_43470(line.substring(4)));
            }
        }
    }
}
