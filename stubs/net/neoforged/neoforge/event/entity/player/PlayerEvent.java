// Stand-in for PlayerEvent: log in/out.
package net.neoforged.neoforge.event.entity.player;
import net.minecraft.world.entity.player.Player;
public abstract class PlayerEvent extends net.neoforged.bus.api.Event {
  Player player;
  protected PlayerEvent(Player p) { player = p; }
  public Player getEntity() { return player; }
  public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player p) { super(p); } }
  public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player p) { super(p); } }
}
