// Stand-in for ModList: loaded mods.
package net.neoforged.fml;
import java.util.List;
public class ModList {
  static ModList INSTANCE = new ModList();
  public static ModList get() { return INSTANCE; }
  public boolean isLoaded(String id) {
    // Fixed ids plus a system property.
    return List.of(("minecraft,neoforge,phoenix_essentials," + System.getProperty("standin.mods", "ftbteams,phoenix_chronicles")).split(",")).contains(id);
  }
}
