// Stand-in for MinecraftServer: 3 levels, players; [SI] tickServer, stop.
package net.minecraft.server;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.tick.*;
import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;
import static net.neoforged.neoforge.server.ServerLifecycleHooks.setCurrentServer;
public class MinecraftServer {
  Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  PlayerList playerList = new PlayerList(this);
  Commands commands = new Commands();
  int tickCount;
  public MinecraftServer() {
    for (var k : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(k, new ServerLevel(this, k));
    setCurrentServer(this);
  }
  public PlayerList getPlayerList() { return playerList; }
  public Commands getCommands() { return commands; }
  public ServerLevel getLevel(ResourceKey<Level> k) { return levels.get(k); }
  public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
  public int getTickCount() { return tickCount; }
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, overworld(), 4); }
  public void stop() { setCurrentServer(null); }
  public void tickServer() {
    tickCount++;
    levels.values().forEach(Level::tickTime);
    // Only the Post tick events fire here, while NeoForge also posts Pre events before each tick.
    for (var p : List.copyOf(playerList.getPlayers())) EVENT_BUS.post(new PlayerTickEvent.Post(p));
    EVENT_BUS.post(new ServerTickEvent.Post(this));
  }
}
