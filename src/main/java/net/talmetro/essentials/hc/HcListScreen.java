/*
 * Draws a fixed 200 by 140 panel near the top left, titled "HC List", with one placeholder label
 * for each of the hc_list_row_count rows.
 */
package net.talmetro.essentials.hc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

final class HcListScreen extends Screen {
    public HcListScreen(Component t) {
        super(t);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        int L = 10;
        int T = 10;
        int Rt = 210;
        int Bm = 150;
        g.fill(L, T, Rt, Bm, -1072689136);
        Font f = Minecraft.getInstance().font;
        g.drawCenteredString(f, "HC List", (L + Rt) / 2, T + 6, 16777215);

        for(int i = 0; i < hcCompileMerged1.hc_list_row_count; ++i) {
            // Rows are 12 pixels apart, start 20 pixels below the panel top and shift up by
            // hc_list_scroll.
            int y = T + 20 + i * 12 - hcCompileMerged1.hc_list_scroll;
            g.drawString(f, "Row " + i, L + 10, y, 16777215);
        }

    }
}
