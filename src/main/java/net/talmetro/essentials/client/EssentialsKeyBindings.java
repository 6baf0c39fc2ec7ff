package net.talmetro.essentials.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;

/**
 * Keybinds for Phoenix Essentials, bound to Y and H by default.
 */
public class EssentialsKeyBindings {
    /** Opens the menu. */
    public static final KeyMapping OPEN_MENU = new KeyMapping(
        "key.phoenix_essentials.open_menu",
        InputConstants.KEY_Y,
        "key.categories.phoenix_essentials");

    /** Opens the HC menu. */
    public static final KeyMapping OPEN_MENU_HC = new KeyMapping(
        "key.phoenix_essentials.open_menu_hc",
        InputConstants.KEY_H,
        "key.categories.phoenix_essentials");
}
