/*
 * Mutable ARGB colours with defaults, overwritten from a theme's hex strings, with alpha forced to
 * fully opaque.
 */
package net.talmetro.essentials.client;

import net.talmetro.wiki.theme.PhoenixTheme;

/** Opaque ARGB theme colours. */
public final class EssentialsThemePalette {
    private EssentialsThemePalette() {}

    public static int ACCENT = 0xFFE0752D;
    public static int HEADER = 0xFF2B2F3A;
    public static int TEXT = 0xFFFFFFFF;
    public static int TEXT_FAINT = 0xFF8A8F9C;

    /** Unparsable colours keep their old value. */
    public static void refresh(PhoenixTheme theme) {
        ACCENT = opaque(theme.accent(), ACCENT);
        HEADER = opaque(theme.header(), HEADER);
        TEXT = opaque(theme.text(), TEXT);
        TEXT_FAINT = opaque(theme.textFaint(), TEXT_FAINT);
    }

    /**
     * For example "#80112233" parses to 0x80112233, and OR-ing with 0xFF000000 gives 0xFF112233. A
     * failed parse returns the old value, which is already opaque.
     */
    private static int opaque(String hex, int old) {
        return 0xFF000000 | EssentialsUIKit.parseHexColor(hex, old);
    }
}
