/*
 * Gives player fa a home, a home limit of 7, a nickname, an autotrash item, an ignore on gi and 40
 * ticks of playtime. It then checks that each value is still in fa's capability data after fa
 * leaves and rejoins, and again after a server restart. Both rounds run the same assertions
 * through one loop.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;
import org.junit.jupiter.api.Test;

/** Player data survives a log-out and a restart. */
class PlayerDataTest {
    @Test
    void dataSurvivesRelogAndRestart() {
        start();
        run("join fa", "join gi", "op fa", "fa /sethome base", "fa /sethomelimit fa 7", "fa /nick Fox", "hold fa minecraft:dirt",
                "fa /essentialsautotrash", "fa /ignore gi", "tick 40");
        // gi's UUID is taken here because isIgnoring is checked against a UUID.
        var gi = player("gi").getUUID();
        for (String step : new String[] {"leave fa", "restart"}) {
            run(step, "join fa");
            var d = EssentialsCapabilityProvider.get(player("fa"));
            assertEquals(Set.of("base"), d.getHomes().keySet());
            assertEquals(7, d.getHomeLimitOverride());
            assertEquals("Fox", d.getNickname());
            assertEquals(40, d.getPlaytimeTicks());
            assertTrue(d.isAlwaysTrash(ResourceLocation.parse("minecraft:dirt")) && d.isIgnoring(gi));
        }
    }
}
