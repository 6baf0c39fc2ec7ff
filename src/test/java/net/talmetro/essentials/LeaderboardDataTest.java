/*
 * Covers leaderboard data on the host: playtime refresh, season rollover with crowns and a win
 * message, stat categories, saving to and reloading from the leaderboards file, and team totals in
 * takeover mode.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.EssentialsLeaderboardManager.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Leaderboard refresh, season rollover, file and team leaderboards. */
class LeaderboardDataTest {
    @BeforeAll
    static void start() {
        // A one-day season and a saved season start are written before the host starts, setting up
        // the rollover this class checks.
        Host.start("config/phoenix_essentials-server.toml", "leaderboardSeasonDays = 1",
                "config/phoenix_essentials/leaderboard_season.json", "{\"startMs\": 1000}");
    }

    @Test
    void minuteRefreshRolloverLeaveRestart() {
        Host.run("join amy", "tick 100", "leave amy", "join amy", "join ben", "tick 1100");
        String file = Host.read("config/phoenix_essentials/leaderboards.json");
        assertTrue(file.contains("\"playtime\": 55") && file.contains("\"crowns\": 1"));
        // amy leads with one crown, the season win that ben's message announces, and ben has none.
        assertTrue(rawCsvFor(0, false, 10).startsWith("amy:60:1,ben:55:0"));
        assertTrue(Host.last("ben").contains("amy wins this season's Playtime"));
        Host.run("stat ben minecraft:jump 9", "leave ben");
        String csv = rawCsvFor(9, false, 10);
        assertTrue(csv.contains("ben:9:0"));
        Host.run("restart");
        load();
        // After the restart and load(), category 9 must give back the same text, which shows the
        // values were read back from the file.
        assertEquals(csv, rawCsvFor(9, false, 10));
        Host.run("join amy", "tick 1200");
        assertTrue(rawCsvFor(0, false, 10).startsWith("amy:120:1"));
    }

    @Test
    void teamLeaderboardInTakeoverMode() {
        assertTrue(EssentialsHcMode.takeover() && teamSupportAvailable());
        Host.run("join cal", "join dee", "team reds cal dee", "stat cal minecraft:jump 4", "stat dee minecraft:jump 6", "leave cal", "leave dee");
        // Team rows add up the members' stats, 4 + 6 = 10, and carry the member count, 2, as the
        // third field.
        assertTrue(rawCsvForTeams(9, false, 10).contains("reds:10:2"));
    }
}
