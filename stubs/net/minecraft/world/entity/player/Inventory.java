// Stand-in for Inventory: 36 slots.
package net.minecraft.world.entity.player;
import net.minecraft.world.item.ItemStack;
public class Inventory {
  ItemStack[] items = new ItemStack[36];
  public int selected;
  public Inventory() { java.util.Arrays.fill(items, ItemStack.EMPTY); }
  public int getContainerSize() { return items.length; }
  public ItemStack getItem(int i) { return items[i]; }
  public void setItem(int i, ItemStack s) { items[i] = s; }
  public boolean add(ItemStack st) { // tops up to 64, then empty slots
    int n = st.getCount();
    for (int i = 0; i < 72 && !st.isEmpty(); i++) {
      ItemStack s = items[i % 36];
      if (i < 36 ? s.isEmpty() || s.getItem() != st.getItem() : !s.isEmpty()) continue;
      if (i >= 36) { s = items[i - 36] = st.copy(); s.setCount(0); }
      // Caps every stack at 64, even tools; vanilla uses each item's own max stack size.
      int m = Math.min(64 - s.getCount(), st.getCount());
      s.setCount(s.getCount() + m); st.setCount(st.getCount() - m);
    }
    return st.getCount() < n;
  }
}
