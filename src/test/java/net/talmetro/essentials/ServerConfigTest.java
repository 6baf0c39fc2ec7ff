/*
 * Starts with no config files and checks the generated server TOML. Every feature switch must read
 * true, and the default numbers and rtp dimension list must be present. The test then edits the
 * file and restarts the server to see the edits applied: with enableSpawn off the spawn command is
 * gone from the dispatcher while home remains, and a season length of 0 makes seasonDaysLeft
 * return -1. The restart also leaves a gates file with an _about entry.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** The server TOML, its switches and the season length. */
class ServerConfigTest {
    @Test
    void tomlDefaultsSwitchesAndSeason() throws Exception {
        start();
        String f = "config/phoenix_essentials-server.toml", t = read(f);
        for (String k : ("enableHome enableSpawn enableWarp enableBack enableRtp enableTpa enableMsg enableNick enableIgnore enableAfk "
                + "enablePlayerInfo enableSeen enablePlaytime enableKit enableHealFeed enableInvsee enableGodFly enableGamemodeShortcuts "
                + "enableTop enableTpx enableTpforce enableLeaderboards").split(" "))
            assertTrue(t.contains(k + " = true"), k);
        for (String k : new String[] {"homesPerPlayer = 5", "teleportCooldownSeconds = 0", "rtpMaxRadius = 5000",
                "leaderboardSeasonDays = 30", "rtpAllowedDimensions = [\"minecraft:overworld\"]"})
            assertTrue(t.contains(k), k);
        long d = EssentialsLeaderboardManager.seasonDaysLeft();
        // A fresh 30-day season is accepted with either 29 or 30 days left.
        assertTrue(d == 29 || d == 30);
        var root = Launcher.server().getCommands().getDispatcher().getRoot();
        assertNotNull(root.getChild("spawn"));
        // Days = 30 occurs only in the leaderboardSeasonDays line among the defaults checked
        // above, and replacing it sets the season length to 0.
        Files.writeString(Path.of(f), t.replace("enableSpawn = true", "enableSpawn = false").replace("Days = 30", "Days = 0"));
        run("restart");
        root = Launcher.server().getCommands().getDispatcher().getRoot();
        assertNull(root.getChild("spawn"));
        assertNotNull(root.getChild("home"));
        assertEquals(-1, EssentialsLeaderboardManager.seasonDaysLeft());
        assertTrue(read("config/phoenix_essentials_gates.json").contains("_about"));
    }
}
