/*
 * Checks behaviour with the HC takeover switched off by a system property. Homes and the home
 * limit work through the local commands, and no leaderboards command is registered. TeamCompat
 * answers from a team built by the host's team action.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.talmetro.essentials.team.TeamCompat;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** With takeover off: the local command classes and TeamCompatJava. */
class HcModeOffTest {
    static { System.setProperty("phoenix_essentials.hc", "false"); }

    @Test
    void localCommandsAndTeams() {
        // The property is set in this class's static initializer, before this method runs.
        start();
        run("join ha", "join io", "join jo", "op ha", "team blue ha io", "move ha 9 70 9", "ha /sethome a", "move ha 0 0 0", "ha /home a");
        var ha = player("ha");
        var io = player("io");
        assertEquals(9, ha.getX());
        run("ha /homes");
        assertTrue(last("ha").contains("Homes: a"));
        // Lowering ha's limit to 1 while one home already exists makes the second /sethome refuse.
        run("ha /sethomelimit ha 1", "ha /sethome b");
        assertTrue(last("ha").contains("limit of 1"));
        var root = Launcher.server().getCommands().getDispatcher().getRoot();
        // With takeover off, the leaderboards command is absent from the dispatcher root.
        assertNull(root.getChild("leaderboards"));
        assertEquals(TeamCompat.getTeamId(ha), TeamCompat.getTeamId(io));
        assertTrue(TeamCompat.getTeamId(ha).isPresent());
        assertEquals(Optional.of("blue"), TeamCompat.getTeamName(io));
        assertEquals(Set.of(ha.getUUID(), io.getUUID()), TeamCompat.getTeammates(io));
        assertTrue(TeamCompat.areTeammates(ha, io) && TeamCompat.isAnyBackendLoaded());
        // jo is on no team, so jo is not ha's teammate and has no team name.
        assertFalse(TeamCompat.areTeammates(ha, player("jo")) || TeamCompat.getTeamName(player("jo")).isPresent());
    }
}
