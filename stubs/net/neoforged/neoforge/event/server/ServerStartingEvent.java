// Stand-in for ServerStartingEvent: the server.
package net.neoforged.neoforge.event.server;
import net.minecraft.server.MinecraftServer;
public class ServerStartingEvent extends net.neoforged.bus.api.Event {
  MinecraftServer server;
  public ServerStartingEvent(MinecraftServer s) { server = s; }
  public MinecraftServer getServer() { return server; }
}
