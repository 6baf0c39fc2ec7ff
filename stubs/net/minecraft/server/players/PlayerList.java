// Stand-in for PlayerList: [SI] join/remove keep persistent data, stats and ops for the host's whole run, as the world's files would.
package net.minecraft.server.players;
import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
public class PlayerList {
  MinecraftServer server;
  List<ServerPlayer> players = new ArrayList<>();
  static final ServerOpList ops = new ServerOpList();
  static final Map<UUID, CompoundTag> saved = new HashMap<>();
  static final Map<UUID, net.minecraft.stats.ServerStatsCounter> stats = new HashMap<>();
  public PlayerList(MinecraftServer s) { server = s; }
  public List<ServerPlayer> getPlayers() { return players; }
  public ServerOpList getOps() { return ops; }
  public ServerPlayer getPlayerByName(String n) { for (var p : players) if (p.getScoreboardName().equalsIgnoreCase(n)) return p; return null; }
  public ServerPlayer getPlayer(UUID id) { for (var p : players) if (p.getUUID().equals(id)) return p; return null; }
  /**
   * The overlay flag is ignored, while Minecraft shows the message in the action bar when it is
   * true.
   */
  public void broadcastSystemMessage(net.minecraft.network.chat.Component c, boolean overlay) { List.copyOf(players).forEach(p -> p.sendSystemMessage(c)); }
  public net.minecraft.stats.ServerStatsCounter getPlayerStats(ServerPlayer p) { return stats.computeIfAbsent(p.getUUID(), k -> new net.minecraft.stats.ServerStatsCounter()); }
  public ServerPlayer join(String name) {
    var id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    var p = new ServerPlayer(server, server.overworld(), new GameProfile(id, name));
    var s = server.overworld().getSharedSpawnPos();
    p.teleportTo(s.getX() + 0.5, s.getY(), s.getZ() + 0.5);
    var data = saved.getOrDefault(id, new CompoundTag());
    for (String k : data.getAllKeys()) p.getPersistentData().put(k, data.get(k));
    players.add(p);
    // No join message is broadcast, while Minecraft announces each joining player to everyone.
    EVENT_BUS.post(new PlayerLoggedInEvent(p));
    return p;
  }
  public void remove(ServerPlayer p) {
    EVENT_BUS.post(new PlayerLoggedOutEvent(p));
    saved.put(p.getUUID(), p.getPersistentData().copy());
    players.remove(p);
  }
}
