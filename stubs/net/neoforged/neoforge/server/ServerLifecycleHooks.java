// Stand-in for ServerLifecycleHooks: the server.
package net.neoforged.neoforge.server;
import net.minecraft.server.MinecraftServer;
public class ServerLifecycleHooks {
  static MinecraftServer current;
  public static MinecraftServer getCurrentServer() { return current; }
  public static void setCurrentServer(MinecraftServer s) { current = s; }
}
