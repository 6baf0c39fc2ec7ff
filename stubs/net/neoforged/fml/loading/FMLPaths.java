// Stand-in for FMLPaths: ./config.
package net.neoforged.fml.loading;
public enum FMLPaths {
  CONFIGDIR;
  public java.nio.file.Path get() { return java.nio.file.Path.of("config").toAbsolutePath(); }
}
