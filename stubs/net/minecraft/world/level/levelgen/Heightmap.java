// Stand-in for Heightmap: types.
package net.minecraft.world.level.levelgen;
public class Heightmap {
  public enum Types { MOTION_BLOCKING }
}
