// Stand-in for ModContainer: configs.
package net.neoforged.fml;
import java.util.*;
import net.neoforged.fml.config.*;
public class ModContainer {
  public final Map<ModConfig.Type, IConfigSpec> configs = new HashMap<>();
  public ModContainer(String modId) {}
  public void registerConfig(ModConfig.Type t, IConfigSpec s) { configs.put(t, s); }
}
