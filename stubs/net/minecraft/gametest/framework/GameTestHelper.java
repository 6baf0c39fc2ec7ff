// Stand-in for GameTestHelper: level, mock players, asserts.
package net.minecraft.gametest.framework;

import net.minecraft.server.level.*;

public class GameTestHelper {
    private static int players;
    private final ServerLevel level;
    public boolean succeeded;
    public GameTestHelper(ServerLevel level) { this.level = level; }
    public ServerPlayer makeMockServerPlayerInLevel() { return level.getServer().getPlayerList().join("test_mock_player_" + ++players); }
    public ServerLevel getLevel() { return level; }
    public void assertTrue(boolean b, String m) { if (!b) fail(m); }
    public void fail(String m) { throw new GameTestAssertException(m); }
    /**
     * Only sets a flag here, whereas the real helper marks the test as finished.
     */
    public void succeed() { succeeded = true; }
}
