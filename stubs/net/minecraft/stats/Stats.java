// Stand-in for Stats: stat types and custom stat ids, registered.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    public static final StatType<Block> BLOCK_MINED = new StatType<>();
    public static final ResourceLocation PLAY_TIME = c("play_time"), MOB_KILLS = c("mob_kills"), PLAYER_KILLS = c("player_kills"), DEATHS = c("deaths"),
            JUMP = c("jump"), WALK_ONE_CM = c("walk_one_cm"), SPRINT_ONE_CM = c("sprint_one_cm"), CROUCH_ONE_CM = c("crouch_one_cm"), SWIM_ONE_CM = c("swim_one_cm"),
            FALL_ONE_CM = c("fall_one_cm"), CLIMB_ONE_CM = c("climb_one_cm"), FLY_ONE_CM = c("fly_one_cm"), BOAT_ONE_CM = c("boat_one_cm"),
            MINECART_ONE_CM = c("minecart_one_cm"), HORSE_ONE_CM = c("horse_one_cm"), PIG_ONE_CM = c("pig_one_cm"), AVIATE_ONE_CM = c("aviate_one_cm"),
            ANIMALS_BRED = c("animals_bred"), FISH_CAUGHT = c("fish_caught"), ENCHANT_ITEM = c("enchant_item"), RAID_WIN = c("raid_win"),
            DAMAGE_DEALT = c("damage_dealt"), TRADED_WITH_VILLAGER = c("traded_with_villager"), EAT_CAKE_SLICE = c("eat_cake_slice");
    /**
     * Only registers the id; vanilla's custom-stat setup also creates the Stat with a formatter,
     * which here CUSTOM.get makes lazily.
     */
    private static ResourceLocation c(String p) { ResourceLocation id = ResourceLocation.withDefaultNamespace(p); return Registry.register(BuiltInRegistries.CUSTOM_STAT, id, id); }
    private Stats() {}
}
