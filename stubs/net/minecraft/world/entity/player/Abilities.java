// Stand-in for Abilities: flags.
package net.minecraft.world.entity.player;
public class Abilities {
  public boolean invulnerable, flying, mayfly;
}
