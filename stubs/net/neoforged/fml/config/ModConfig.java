// Stand-in for ModConfig: types.
package net.neoforged.fml.config;
public class ModConfig {
  public enum Type { SERVER }
}
