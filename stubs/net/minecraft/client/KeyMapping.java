// Stand-in for net.minecraft.client.KeyMapping: a registered key binding counts presses until consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    /** [SI] Filled by RegisterKeyMappingsEvent. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final int key;
    private int clicks;

    public KeyMapping(String name, int keyCode, String category) {
        key = keyCode;
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    /** [SI] A press of keyCode on every registered mapping bound to it. */
    public static void click(int keyCode) {
        for (KeyMapping k : REGISTERED) if (k.key == keyCode) k.clicks++;
    }
}
