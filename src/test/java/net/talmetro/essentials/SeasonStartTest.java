package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Issue 10: the first leaderboard save writes the season start, so a later start continues the season. */
class SeasonStartTest {
    @Test
    void firstSaveWritesSeasonStart() {
        start();
        run("join sol", "tick 1200");
        assertTrue(read("config/phoenix_essentials/leaderboard_season.json").contains("startMs"));
    }
}
