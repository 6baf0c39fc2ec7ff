// Stand-in for Items: a few vanilla items, registered.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = r("air"), DIRT = r("dirt"), STONE = r("stone"), BREAD = r("bread"), DIAMOND = r("diamond"), STONE_PICKAXE = r("stone_pickaxe");
    private static Item r(String id) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item()); }
    private Items() {}
}
