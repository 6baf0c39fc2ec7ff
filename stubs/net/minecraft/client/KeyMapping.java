// Stand-in for net.minecraft.client.KeyMapping: a key binding that counts presses until consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final int key;
    private int clicks;

    public KeyMapping(String name, int keyCode, String category) {
        key = keyCode;
        ALL.add(this);
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** [SI] A press of keyCode on every mapping bound to it. */
    public static void click(int keyCode) {
        for (KeyMapping k : ALL) if (k.key == keyCode) k.clicks++;
    }
}
