package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The first leaderboard save writes the season start; an unreadable leaderboard file is kept aside. */
class SeasonStartTest {
    @Test
    void firstSaveWritesSeasonStart() {
        start("config/phoenix_essentials/leaderboards.json", "{\"x\": {\"crowns\": 3");
        run("join sol", "tick 1200");
        assertTrue(read("config/phoenix_essentials/leaderboard_season.json").contains("startMs"));
        assertTrue(read("config/phoenix_essentials/leaderboards.json.corrupt").contains("crowns"));
    }
}
