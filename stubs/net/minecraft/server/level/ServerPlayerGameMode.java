// Stand-in for ServerPlayerGameMode: the mode.
package net.minecraft.server.level;
import net.minecraft.world.level.GameType;
public class ServerPlayerGameMode {
  GameType type = GameType.SURVIVAL;
  public GameType getGameModeForPlayer() { return type; }
}
