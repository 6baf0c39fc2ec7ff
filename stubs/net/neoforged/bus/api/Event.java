// Stand-in for Event: base.
package net.neoforged.bus.api;
public abstract class Event {
  boolean canceled;
}
