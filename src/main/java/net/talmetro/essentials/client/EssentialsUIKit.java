package net.talmetro.essentials.client;

/** Colour helpers. */
public final class EssentialsUIKit {
    private EssentialsUIKit() {}

    /** Up to 8 hex digits, "#" optional. */
    public static int parseHexColor(String hex, int fallback) {
        try {
            String s = hex.trim();
            return Integer.parseUnsignedInt(s.startsWith("#") ? s.substring(1) : s, 16);
        } catch (RuntimeException e) { // null, blank or not hex
            return fallback;
        }
    }

    public static String formatHexColor(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
