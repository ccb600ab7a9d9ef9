package net.minecraft;

import java.util.*;

// Stand-in for the game's ClientWorld: its players.
public class class_638 {
    private final List<class_1657> players = new ArrayList<>();

    public List<class_1657> method_18456() { return players; }
}
