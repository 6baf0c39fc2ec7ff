/*
 * Tests the per-player command gate and the tiers in phoenix_essentials_gates.json, where a player
 * holding a tier's gate gets that tier's settings. bo gated with test:locked loses home and msg,
 * and dee gated with conflux:discipline gets a home limit of 3. Setup captures System.err while
 * the server starts and zed runs /homes, then stores the text in log so a test can check the
 * warning about the unknown key bogus.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;
import org.junit.jupiter.api.*;

/** The command gate and the policy tiers of phoenix_essentials_gates.json. */
class PolicyGateTest {
    static String log;

    @BeforeAll
    static void up() {
        var err = System.err;
        var out = new ByteArrayOutputStream();
        // Autoflush is on so each write reaches the buffer before it is read into log.
        System.setErr(new PrintStream(out, true));
        start("config/phoenix_essentials_gates.json", "{\"tiers\":[{\"when\":\"conflux:discipline\",\"set\":{\"homesPerPlayer\":3,\"bogus\":1}},"
                + "{\"when\":\"\",\"set\":{\"enableTpforce\":false}},{\"when\":\"test:locked\",\"set\":{\"enableHome\":false,\"enableMsg\":false}}]}");
        run("join zed", "zed /homes");
        // System.err is restored before the tests run, so their output is not captured.
        System.setErr(err);
        log = out.toString();
    }

    @Test
    void gateStopsPlayerNotConsole() {
        run("join bo", "join cy", "op cy", "gate bo test:locked", "tick 20", "move cy 50 70 50", "bo /sethome x", "cy /tpforce bo cy");
        // Both bo's /sethome and op cy's /tpforce are refused, and bo is left with no homes.
        assertTrue(last("bo").contains("not available to you yet"));
        assertTrue(EssentialsCapabilityProvider.get(player("bo")).getHomes().isEmpty());
        assertTrue(last("cy").contains("not available to you yet"));
        run("bo /msg cy hi");
        assertTrue(last("bo").contains("not available to you yet") && !last("cy").contains("hi"));
        run("console /tpforce bo cy");
        // The same /tpforce from the console goes through, moving bo to cy's x of 50, so the gate
        // stops players only.
        assertEquals(50, player("bo").getX());
    }

    @Test
    void tierSetsHomeLimit() {
        run("join dee", "gate dee conflux:discipline", "tick 20", "join eve");
        for (int i = 0; i < 6; i++) run("dee /sethome h" + i, "eve /sethome h" + i);
        // After six attempts each, dee stops at the tier's 3 homes while eve reaches the default
        // limit of 5.
        assertEquals(3, EssentialsCapabilityProvider.get(player("dee")).getHomes().size());
        assertTrue(last("dee").contains("limit of 3"));
        assertEquals(5, EssentialsCapabilityProvider.get(player("eve")).getHomes().size());
        assertTrue(log.contains("'bogus' is not a server setting"));
    }
}
