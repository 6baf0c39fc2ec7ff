// Stand-in for BuiltInRegistries: blocks, items, custom stats.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<ResourceLocation> CUSTOM_STAT = new Registry<>();
    // runs their static init (fills the registries); no dereference, one may be mid-init
    static { Object[] fill = {Blocks.AIR, Items.AIR, Stats.CUSTOM}; }
    private BuiltInRegistries() {}
}
