// Stand-in for ServerPlayer: prints messages `[name] text`.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.GameType;
public class ServerPlayer extends Player {
  public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
  public final List<String> received = new ArrayList<>();
  MinecraftServer server;
  ServerStatsCounter stats;
  public ServerPlayer(MinecraftServer s, ServerLevel l, com.mojang.authlib.GameProfile g) { super(l, g); server = s; stats = s.getPlayerList().getPlayerStats(this); }
  public ServerLevel serverLevel() { return (ServerLevel) level; }
  public MinecraftServer getServer() { return server; }
  public ServerStatsCounter getStats() { return stats; }
  public void teleportTo(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public void teleportTo(ServerLevel l, double x, double y, double z, float yRot, float xRot) { level = l; this.yRot = yRot; this.xRot = xRot; teleportTo(x, y, z); }
  /**
   * This is empty here, while Minecraft sends the abilities to the client.
   */
  public void onUpdateAbilities() {}
  public boolean isCreative() { return gameMode.type == GameType.CREATIVE; }
  public boolean isSpectator() { return gameMode.type == GameType.SPECTATOR; }
  /**
   * No PlayerChangeGameModeEvent is posted and instabuild is never set, while NeoForge fires that
   * cancellable event and Minecraft grants instabuild in creative.
   */
  public boolean setGameMode(GameType t) {
    if (gameMode.type == t) return false;
    gameMode.type = t;
    var a = getAbilities();
    a.mayfly = a.invulnerable = isCreative() || isSpectator();
    if (!isCreative()) a.flying = isSpectator();
    return true;
  }
  int opLevel() { var e = server.getPlayerList().getOps().get(getGameProfile()); return e == null ? 0 : e.getLevel(); }
  public boolean hasPermissions(int l) { return opLevel() >= l; }
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(server, this, serverLevel(), opLevel()); }
  public void sendSystemMessage(net.minecraft.network.chat.Component c) {
    received.add(c.getString());
    System.out.println("[" + getScoreboardName() + "] " + c.getString().replaceAll("§.?", ""));
  }
}
