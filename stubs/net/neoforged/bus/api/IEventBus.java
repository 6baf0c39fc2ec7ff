// Stand-in for IEventBus: the bus.
package net.neoforged.bus.api;
public interface IEventBus {
  <T extends Event> void addListener(Class<T> type, java.util.function.Consumer<T> l);
  void register(Object target);
  <T extends Event> T post(T event);
}
