/*
 * Runs console scripts on the host through Host.run and checks the results on players, on the
 * client-side HC state and on the theme palette. One test follows the homes sync into
 * hcCompileMerged1.hc_list_row_count. Another turns features off, through the API and through
 * gates, and checks that commands refuse. A third sets theme colours, and the last checks that
 * TeamCompat gives the same answers as TeamCompatJava.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import net.talmetro.essentials.client.EssentialsThemePalette;
import net.talmetro.essentials.hc.hcCompileMerged1;
import net.talmetro.essentials.team.*;
import net.talmetro.wiki.theme.PhoenixTheme;
import org.junit.jupiter.api.*;

/** Homes sync, the API and gates, the theme palette, TeamCompat on the takeover path. */
class ApiAndClientTest {
    @BeforeAll
    static void up() {
        // Writes a kit named k holding one bread before the host starts, for the /kit steps in
        // apiAndGatesStopFeatures.
        start("config/phoenix_essentials/kits.json", "{\"kits\":{\"k\":{\"minecraft:bread\":1}}}");
    }

    @Test
    void homesSyncToClient() {
        run("join ko", "client ko", "ko /sethome a", "ko /sethome b");
        // Each /sethome reaches the client as a sync, so two homes give a count of 2.
        assertEquals(2, hcCompileMerged1.hc_list_row_count);
        run("ko /delhome a");
        assertEquals(1, hcCompileMerged1.hc_list_row_count);
        run("leave ko");
        hcCompileMerged1.hc_list_row_count = 0; // a new client
        // Joining again must send the sync on its own. With the count zeroed, reading 1 shows that
        // home b survived the leave and was sent on join.
        run("join ko");
        assertEquals(1, hcCompileMerged1.hc_list_row_count);
    }

    @Test
    void apiAndGatesStopFeatures() {
        run("join lu", "join mo", "lu /sethome a", "move lu 7 70 7", "api teleport minecraft:overworld DISABLED", "lu /home a");
        var lu = player("lu");
        // An X coordinate still at 7 shows that the disabled teleport API stopped /home.
        assertTrue(last("lu").contains("not available") && lu.getX() == 7);
        run("api teleport minecraft:overworld ENABLED", "lu /home a");
        assertNotEquals(7, lu.getX());
        // A closed teleport gate stops /home but not /kit, which still answers Received.
        run("move lu 7 70 7", "closegate essentials:teleport minecraft:overworld", "lu /home a", "lu /kit k");
        assertEquals(7, lu.getX());
        assertTrue(last("lu").contains("Received"));
        run("api kits minecraft:overworld DISABLED", "lu /kit k");
        assertTrue(last("lu").contains("No kit"));
        run("api social minecraft:overworld DISABLED", "lu /msg mo hi");
        // Disabling social stops /msg before delivery, so mo receives nothing.
        assertTrue(last("lu").contains("not available") && player("mo").received.isEmpty());
    }

    @Test
    void themeRefreshesPalette() {
        run("theme #112233 #445566 #778899 #AABBCC");
        EssentialsThemePalette.refresh(PhoenixTheme.current());
        // Colours come back as opaque ARGB, with 0xFF added to each given RGB, in accent, header,
        // text and faint order.
        assertArrayEquals(new int[] {0xFF112233, 0xFF445566, 0xFF778899, 0xFFAABBCC}, new int[] {EssentialsThemePalette.ACCENT,
                EssentialsThemePalette.HEADER, EssentialsThemePalette.TEXT, EssentialsThemePalette.TEXT_FAINT});
        run("theme #xyz #000000 #000000 #000000");
        EssentialsThemePalette.refresh(PhoenixTheme.current());
        // An unreadable colour leaves the previous accent in place.
        assertEquals(0xFF112233, EssentialsThemePalette.ACCENT);
    }

    @Test
    void teamCompatMatchesJava() {
        run("join na", "join ob", "join pi", "team red na ob");
        for (var p : new String[] {"na", "ob", "pi"}) {
            var a = player(p);
            // Compared both for team members and for pi, who is on no team, so the empty answers
            // and the filled answers must both agree.
            assertEquals(TeamCompatJava.getTeamId(a), TeamCompat.getTeamId(a));
            assertEquals(TeamCompatJava.getTeamName(a), TeamCompat.getTeamName(a));
            assertEquals(TeamCompatJava.getTeammates(a), TeamCompat.getTeammates(a));
            assertEquals(TeamCompatJava.areTeammates(a, player("na")), TeamCompat.areTeammates(a, player("na")));
        }
        assertTrue(TeamCompat.areTeammates(player("ob"), player("na")) && TeamCompat.isAnyBackendLoaded());
    }
}
