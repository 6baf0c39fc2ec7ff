// Stand-in for ServerTickEvent: a tick.
package net.neoforged.neoforge.event.tick;
import net.minecraft.server.MinecraftServer;
public abstract class ServerTickEvent extends net.neoforged.bus.api.Event {
  MinecraftServer server;
  ServerTickEvent(MinecraftServer s) { server = s; }
  public MinecraftServer getServer() { return server; }
  public static class Post extends ServerTickEvent { public Post(MinecraftServer s) { super(s); } }
}
