// Stand-in for RegisterKeyMappingsEvent: registers a key mapping with the client.
package net.neoforged.neoforge.client.event;
public class RegisterKeyMappingsEvent extends net.neoforged.bus.api.Event {
  public void register(net.minecraft.client.KeyMapping key) { net.minecraft.client.KeyMapping.REGISTERED.add(key); }
}
