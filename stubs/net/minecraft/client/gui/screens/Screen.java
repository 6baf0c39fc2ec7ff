// Stand-in for net.minecraft.client.gui.screens.Screen: base screen with input defaults and Escape to close.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft minecraft;

    protected Screen(Component title) {}

    /**
     * The w and h values are dropped here, while Minecraft's Screen stores them as width and
     * height before calling init.
     */
    public final void init(Minecraft mc, int w, int h) {
        minecraft = mc;
        init();
    }

    protected void init() {}

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}

    public boolean mouseClicked(double x, double y, int button) { return false; }

    public boolean mouseScrolled(double x, double y, double dx, double dy) { return false; }

    public boolean charTyped(char c, int mods) { return false; }

    public boolean keyPressed(int key, int scan, int mods) {
        if (key != InputConstants.KEY_ESCAPE) return false;
        onClose();
        return true;
    }

    public void onClose() { minecraft.setScreen(null); }

    public boolean isPauseScreen() { return true; }
}
