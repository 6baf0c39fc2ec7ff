// Stand-in for FMLEnvironment: the side.
package net.neoforged.fml.loading;
import net.neoforged.api.distmarker.Dist;
public class FMLEnvironment {
  public static Dist dist = Dist.DEDICATED_SERVER;
}
