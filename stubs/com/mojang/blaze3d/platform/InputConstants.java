// Stand-in for com.mojang.blaze3d.platform.InputConstants: the GLFW key codes the mod uses.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_Y = 89, KEY_H = 72, KEY_ESCAPE = 256, KEY_BACKSPACE = 259;
}
