// Stand-in for EventBus: dispatch by class.
package net.neoforged.bus;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.neoforged.bus.api.*;
public class EventBus implements IEventBus {
  List<Consumer<Event>> listeners = new ArrayList<>();
  public <T extends Event> void addListener(Class<T> type, Consumer<T> l) { listeners.add(e -> { if (type.isInstance(e)) l.accept(type.cast(e)); }); }
  public void register(Object t) { // Class: static listeners
    boolean st = t instanceof Class<?>;
    for (var m : (st ? (Class<?>) t : t.getClass()).getDeclaredMethods())
      if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterCount() == 1 && Modifier.isStatic(m.getModifiers()) == st) {
        m.setAccessible(true);
        addListener(m.getParameterTypes()[0].asSubclass(Event.class), e -> { try { m.invoke(st ? null : t, e); } catch (ReflectiveOperationException x) { sneak(x instanceof InvocationTargetException i ? i.getCause() : x); } });
      }
  }
  static <X extends Throwable> void sneak(Throwable t) throws X { throw (X) t; }
  public <T extends Event> T post(T event) {
    // Calls listeners in the order they were added, with no priorities and none that still receive
    // a canceled event.
    for (var l : List.copyOf(listeners)) if (!(event instanceof ICancellableEvent c && c.isCanceled())) l.accept(event);
    return event;
  }
}
