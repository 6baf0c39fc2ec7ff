// Stand-in for ServerStartingEvent.
package net.neoforged.neoforge.event.server;
import net.minecraft.server.MinecraftServer;
public class ServerStartingEvent extends net.neoforged.bus.api.Event {
  /**
   * Server is discarded.
   */
  public ServerStartingEvent(MinecraftServer s) {}
}
