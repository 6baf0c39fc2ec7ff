// Stand-in for ItemEntity: a stack lying on the ground.
package net.minecraft.world.entity.item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class ItemEntity extends net.minecraft.world.entity.Entity {
  ItemStack stack;
  boolean removed;
  public ItemEntity(Level l, double x, double y, double z, ItemStack s) { super(l, java.util.UUID.randomUUID()); this.x = x; this.y = y; this.z = z; stack = s; }
  public ItemStack getItem() { return stack; }
  /**
   * Flags only; vanilla also removes it from the level.
   */
  public void discard() { removed = true; }
  public boolean isRemoved() { return removed; }
}
