/*
 * Checks the colour helpers in EssentialsUIKit. parseHexColor turns hex text, with or without '#',
 * into an int and returns the given fallback for null, blank or bad input. formatHexColor writes
 * back six upper-case digits.
 */
package net.talmetro.essentials.gametest;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;
import net.talmetro.essentials.client.EssentialsUIKit;

@GameTestHolder("phoenix_essentials")
@PrefixGameTestTemplate(false)
public class EssentialsUiKitGameTests {
    /**
     * The fallback 7 differs from every expected parse result, so a parse that wrongly falls back
     * cannot pass.
     */
    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void parseHexColorHandlesCommonInputs(GameTestHelper helper) {
        helper.assertTrue(EssentialsUIKit.parseHexColor("#FF8800", 7) == 0xFF8800, "#RRGGBB");
        helper.assertTrue(EssentialsUIKit.parseHexColor("ff8800", 7) == 0xFF8800, "no hash, lower-case");
        // Eight F digits give 0xFFFFFFFF, which is -1 as an int.
        helper.assertTrue(
                EssentialsUIKit.parseHexColor("#FFFFFFFF", 7) == 0xFFFFFFFF, "8 digits truncate to a 32-bit int");
        helper.assertTrue(EssentialsUIKit.parseHexColor(null, 7) == 7, "null -> fallback");
        helper.assertTrue(EssentialsUIKit.parseHexColor("   ", 7) == 7, "blank -> fallback");
        helper.assertTrue(EssentialsUIKit.parseHexColor("zzzzzz", 7) == 7, "garbage -> fallback");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void formatHexColorDropsAlphaAndUppercases(GameTestHelper helper) {
        // Only the low 24 bits are formatted, so 0xFF112233 becomes "#112233".
        helper.assertTrue("#ABCDEF".equals(EssentialsUIKit.formatHexColor(0x00ABCDEF)), "plain");
        helper.assertTrue("#112233".equals(EssentialsUIKit.formatHexColor(0xFF112233)), "alpha dropped");
        // Zero is padded to six digits rather than shortened to "#0".
        helper.assertTrue("#000000".equals(EssentialsUIKit.formatHexColor(0x00000000)), "zero pads to 6 digits");
        helper.assertTrue("#00000A".equals(EssentialsUIKit.formatHexColor(0x0000000A)), "leading zeros kept");
        helper.succeed();
    }
}
