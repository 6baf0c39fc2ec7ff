// Stand-in for net.minecraft.client.gui.GuiGraphics: draws fills and shadowed text into a BufferedImage (640 gui px wide).
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private static final int[] CHAT = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private final Graphics2D g;

    public GuiGraphics(BufferedImage img) {
        g = img.createGraphics();
        double s = img.getWidth() / 640.0;
        g.scale(s, s);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 1).deriveFont(9.6f));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int drawString(Font font, String s, int x, int y, int color) {
        text(s, x + 1, y + 1, color, true);
        text(s, x, y, color, false);
        return x + font.width(s) + 1;
    }

    public void drawCenteredString(Font font, String s, int centreX, int y, int color) {
        drawString(font, s, centreX - font.width(s) / 2, y, color);
    }

    private void text(String s, int x, int y, int color, boolean shadow) {
        int alpha = (color >>> 24 == 0 ? 0xFF : color >>> 24) << 24, c = color & 0xFFFFFF;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '§') {
                int k = ++i < s.length() ? "0123456789abcdefr".indexOf(Character.toLowerCase(s.charAt(i))) : -1;
                if (k >= 0) c = k < 16 ? CHAT[k] : color & 0xFFFFFF;
                continue;
            }
            g.setColor(new Color(alpha | (shadow ? (c & 0xFCFCFC) >> 2 : c), true));
            g.drawString(String.valueOf(ch), x, y + 7);
            // Every glyph moves the pen 6 px, while Minecraft's font uses each glyph's own width.
            x += 6;
        }
    }
}
