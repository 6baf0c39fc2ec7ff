// Stand-in for Block: a block type (identity only).
package net.minecraft.world.level.block;

public class Block {}
