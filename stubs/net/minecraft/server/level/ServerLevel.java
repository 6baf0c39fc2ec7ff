// Stand-in for ServerLevel: spawn, heights of [SI] placed blocks.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
public class ServerLevel extends Level {
  MinecraftServer server;
  Map<List<Integer>, Integer> tops = new HashMap<>();
  BlockPos spawn = new BlockPos(0, 64, 0);
  public ServerLevel(MinecraftServer s, net.minecraft.resources.ResourceKey<Level> d) { super(d); server = s; }
  public MinecraftServer getServer() { return server; }
  public BlockPos getSharedSpawnPos() { return spawn; }
  public void setDefaultSpawnPos(BlockPos pos, float angle) { spawn = pos; }
  public void placeBlock(BlockPos p, Block b) { if (b != Blocks.AIR) tops.merge(List.of(p.getX(), p.getZ()), p.getY(), Math::max); }
  /**
   * The heightmap type is ignored, while Minecraft gives each type its own answer, such as
   * skipping leaves.
   */
  public int getHeight(net.minecraft.world.level.levelgen.Heightmap.Types t, int x, int z) { return Math.max(64, tops.getOrDefault(List.of(x, z), 0) + 1); } // ground top: y 63
}
