// Stand-in for ServerStoppingEvent: the server.
package net.neoforged.neoforge.event.server;
import net.minecraft.server.MinecraftServer;
public class ServerStoppingEvent extends net.neoforged.bus.api.Event {
  MinecraftServer server;
  public ServerStoppingEvent(MinecraftServer s) { server = s; }
  public MinecraftServer getServer() { return server; }
}
