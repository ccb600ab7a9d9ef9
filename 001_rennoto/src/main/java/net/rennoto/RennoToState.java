package net.rennoto;

import java.util.ArrayList;
import java.util.List;

public class RennoToState {
    // The plain text of each chat line that ChatHudMixin rewrote
    public static final List<String> REPLACED_MESSAGES = new ArrayList<>();
}
