// Stand-in for Level: dimension, time.
package net.minecraft.world.level;
import net.minecraft.resources.*;
public abstract class Level {
  public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
  ResourceKey<Level> dimension;
  long gameTime;
  protected Level(ResourceKey<Level> d) { dimension = d; }
  static ResourceKey<Level> key(String p) { return ResourceKey.create(net.minecraft.core.registries.Registries.DIMENSION, ResourceLocation.withDefaultNamespace(p)); }
  public ResourceKey<Level> dimension() { return dimension; }
  public long getGameTime() { return gameTime; }
  public void tickTime() { gameTime++; }
}
