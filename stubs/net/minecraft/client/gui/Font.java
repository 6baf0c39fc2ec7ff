// Stand-in for net.minecraft.client.gui.Font: fixed 6 px wide glyphs, § codes take no width.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String s) { return s.replaceAll("§.?", "").length() * 6; }
}
