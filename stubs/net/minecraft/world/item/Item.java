// Stand-in for Item: an item type (identity only).
package net.minecraft.world.item;

public class Item {}
