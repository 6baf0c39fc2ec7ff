// Stand-in for ItemStack: an item and a count.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item; private int count;
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return count <= 0 || item == Items.AIR; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void setCount(int c) { count = c; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
}
