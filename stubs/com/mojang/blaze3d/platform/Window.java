// Stand-in for com.mojang.blaze3d.platform.Window: a fixed 640x360 gui-scaled window.
package com.mojang.blaze3d.platform;

public class Window {
    public int getGuiScaledWidth() { return 640; }
    public int getGuiScaledHeight() { return 360; }
}
