/*
 * Drives the client leaderboard screen and the HcListScreen menu through Host.run input steps
 * (client, click, scroll, type, press, key, screenshot) and asserts on the static state of
 * EssentialsLeaderboardManager and hcCompileMerged1 that each step changes. Host.start runs once
 * for the class, so joined players, stats and the selected category, season flag and team view are
 * shared by all tests. Clicks are aimed by recomputing the layout with lbs_compute_layout for a
 * 640 by 360 window and the current tab count, then offsetting into a tab column or a named row.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.EssentialsLeaderboardManager.*;
import static net.talmetro.essentials.hc.hcCompileMerged1.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** /leaderboards, the leaderboard screen, custom stats, the HC menu and its keys, by client input. */
class LeaderboardScreenTest {
    @BeforeAll
    static void start() {
        Host.start();
    }

    /**
     * Reads a field by name with getField, which finds only public fields, inherited ones
     * included; any reflection failure is rethrown unchecked so the helper can be used inside
     * streams and assertions.
     */
    static Object get(Object o, String n) {
        try {
            var f = o.getClass().getField(n);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Flattens rows into name:value:crowns joined by commas; for example, a row for dan with value
     * 6 and 0 crowns gives dan:6:0. This is the same shape rawCsvFor and rawCsvForCustomStat are
     * compared against.
     */
    static String rows(List<?> rows) {
        return rows.stream().map(r -> get(r, "name") + ":" + get(r, "value") + ":" + get(r, "crowns")).collect(Collectors.joining(","));
    }

    /**
     * x is panel_x plus 16 plus the tab's column times tab_w. y is lbs_tab_y for the tab when y is
     * null, else the named layout field, plus dy and 4. The layout is built with lbs_custom_mode ^
     * 1, which turns 0 into 1 and 1 into 0.
     */
    static void click(String y, int tab, int dy) {
        var l = lbs_compute_layout(640, 360, lbs_visible_ids().length, lbs_custom_mode ^ 1, lbs_team_view_available());
        int x = (int) get(l, "panel_x") + 16 + lbs_tab_col(tab) * (int) get(l, "tab_w");
        Host.run("click " + x + " " + ((y == null ? lbs_tab_y(tab, l) : (int) get(l, y)) + dy + 4));
    }

    /**
     * Closing any open screen first makes screen() report only what /leaderboards opens for player
     * p.
     */
    static void open(String p) {
        Minecraft.getInstance().setScreen(null);
        Host.run("client " + p, p + " /leaderboards");
    }

    /**
     * Gives an empty string when no screen is open, so equality checks never meet null.
     */
    static String screen() {
        var s = Minecraft.getInstance().screen;
        return s == null ? "" : s.getClass().getSimpleName();
    }

    /**
     * Deleting the file first means the existence check can pass only if this screenshot wrote it.
     */
    static void shot(String f) {
        new File(f).delete();
        Host.run("screenshot " + f);
        assertTrue(new File(f).exists());
    }

    @Test
    void leaderboardsCommandOpensScreen() {
        Host.run("join ann", "join bea", "tick 1200");
        open("ann");
        assertEquals("HcEssentialsLeaderboardScreen", screen());
        assertEquals(lbs_selected_category, lb_category);
        // The rows must equal rawCsvFor for the selected category and season flag, so the screen
        // shows the manager's rows unchanged.
        assertEquals(rawCsvFor(lb_category, lb_season != 0, 10), rows(lb_rows));
        assertTrue(rows(lb_rows).contains("ann:"));
    }

    @Test
    void tabsModeAndViewAskAndShow() {
        Host.run("join cat", "join dan", "team blues cat dan", "stat cat minecraft:jump 4", "stat dan minecraft:jump 6", "tick 1200");
        open("cat");
        assertTrue(Arrays.stream(lbs_visible_ids()).anyMatch(i -> i == 10));
        click(null, 9, 0);
        // Category 9 lists dan's 6 jumps before cat's 4, so rows come highest value first.
        assertTrue(lb_category == 9 && rows(lb_rows).contains("dan:6:0,cat:4:0"));
        shot("lb.png");
        click("view_y", 0, 0);
        // In team view the blues row holds 10, the sum of dan's 6 and cat's 4.
        assertTrue(lb_team == 1 && rows(lb_rows).contains("blues:10:2"));
        click("mode_y", 0, 0);
        // In season mode the blues value drops to 0 while its crowns stay at 2, and the label must
        // count the days left.
        assertTrue(lb_season == 1 && rows(lb_rows).contains("blues:0:2") && lbs_season_label().contains("days left"));
        click("view_y", 0, 0);
        assertEquals(0, lb_team);
        // The property is set only around this one click and cleared straight after, so later
        // steps run without it; with it set, the team view must no longer be available.
        System.setProperty("standin.mods", "phoenix_chronicles");
        click(null, 0, 0);
        System.clearProperty("standin.mods");
        assertTrue(lb_category == 0 && lbs_team_view_available() == 0);
    }

    @Test
    void customStatsBrowseFilterPick() {
        Host.run("join eve", "join fay", "stat eve minecraft:jump 3", "stat fay minecraft:jump 8");
        open("eve");
        // The custom tab sits one column past the last visible tab, so its index is the visible id
        // count.
        click("custom_tab_y", lbs_visible_ids().length, 0);
        assertEquals(1, lbs_custom_mode);
        // A scroll of -99 runs past the end and leaves the offset at the filtered count minus 8;
        // the 99 that follows brings it back to 0.
        Host.run("scroll 300 250 -99");
        assertEquals(lbs_filtered_stat_ids().length - 8, lbs_custom_scroll);
        Host.run("scroll 300 250 99");
        assertEquals(0, lbs_custom_scroll);
        // jumpz matches no stat, and one backspace leaves jump, which matches minecraft:jump
        // alone.
        Host.run("type jumpz");
        assertEquals(0, lbs_filtered_stat_ids().length);
        Host.run("press backspace");
        assertArrayEquals(new String[] {"minecraft:jump"}, lbs_filtered_stat_ids());
        shot("custom.png");
        // Clicking 16 pixels below list_y picks the stat and fills the custom rows, with fay's 8
        // first; clicking list_y itself then clears the selection.
        click("list_y", 0, 16);
        assertEquals(rawCsvForCustomStat("minecraft:jump", 10), rows(lb_custom_rows));
        assertTrue(rows(lb_custom_rows).startsWith("fay:8:0"));
        click("list_y", 0, 0);
        assertEquals("", lbs_custom_selected_stat);
    }

    @Test
    void escapeOpensHcMenuWithHomeRows() {
        Host.run("join gus");
        open("gus");
        // Two homes give two rows, and deleting one while the menu is open drops the count to 1,
        // so the list follows home changes.
        Host.run("gus /sethome a", "gus /sethome b", "press escape");
        assertTrue(screen().equals("HcListScreen") && hc_list_row_count == 2);
        Host.run("gus /delhome a");
        assertEquals(1, hc_list_row_count);
        shot("hc.png");
    }

    @Test
    void keysYAndHOpenHcMenu() {
        // Each key is pressed with no screen open, so either key on its own must open the menu.
        for (String k : new String[] {"Y", "H"}) {
            Minecraft.getInstance().setScreen(null);
            Host.run("key " + k);
            assertEquals("HcListScreen", screen());
        }
    }
}
