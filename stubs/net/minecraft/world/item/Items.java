// Stand-in for Items: a few vanilla items, registered.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = r("air"), DIRT = r("dirt"), STONE = r("stone"), COBBLESTONE = r("cobblestone"), OAK_LOG = r("oak_log"), TORCH = r("torch"),
            BREAD = r("bread"), COOKED_BEEF = r("cooked_beef"), APPLE = r("apple"), IRON_INGOT = r("iron_ingot"), DIAMOND = r("diamond"), IRON_SWORD = r("iron_sword"),
            IRON_PICKAXE = r("iron_pickaxe"), STONE_PICKAXE = r("stone_pickaxe"), WOODEN_SWORD = r("wooden_sword");
    private static Item r(String id) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), new Item()); }
    private Items() {}
}
