/*
 * Replays one launcher session: set a home, move far away and use /home. The player must end up
 * back at the exact saved coordinates, with both the set message and the teleport message.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The README's launcher session. */
class LauncherSessionTest {
    @Test
    void homeBringsPlayerBack() {
        start();
        run("join al", "move al 10 64 20", "al /sethome base", "move al 120 70 -40", "al /home base");
        var p = player("al");
        assertArrayEquals(new double[] {10, 64, 20}, new double[] {p.getX(), p.getY(), p.getZ()});
        assertTrue(p.received.get(0).contains("base set") && last("al").contains("Teleported"));
    }
}
