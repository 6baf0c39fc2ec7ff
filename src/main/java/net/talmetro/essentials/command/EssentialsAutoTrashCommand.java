/*
 * /essentialsautotrash toggles the main-hand item's registry id in the caller's auto-trash set.
 * onPickup, which PhoenixEssentials registers for item pickups, then deletes matching item
 * entities before the player can take them.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** essentialsautotrash: toggles the held item's id. */
public final class EssentialsAutoTrashCommand {

    private EssentialsAutoTrashCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("essentialsautotrash").executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            // Without this check an empty hand would toggle the empty item's id.
            if (p.getMainHandItem().isEmpty()) {
                return EssentialsTeleport.reply(c.getSource(), "§cHold an item first.");
            }
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(p.getMainHandItem().getItem());
            // A true toggle result means the id was added.
            return EssentialsTeleport.reply(c.getSource(), "§a" + id
                    + (EssentialsCapabilityProvider.get(p).toggleAlwaysTrash(id) ? " is now auto-trashed." : " is no longer auto-trashed."));
        }));
    }

    /** Destroys a listed item as it is picked up; stacks already in the inventory stay. */
    public static void onPickup(ItemEntityPickupEvent.Pre event) {
        // Only server players are checked, and the id comes from the stack held by the item
        // entity.
        if (event.getPlayer() instanceof ServerPlayer player && EssentialsCapabilityProvider.get(player)
                .isAlwaysTrash(BuiltInRegistries.ITEM.getKey(event.getItemEntity().getItem().getItem()))) {
            // Pickup is refused and the whole entity is removed from the world, so the full stack
            // is destroyed.
            event.setCanPickup(TriState.FALSE);
            event.getItemEntity().discard();
        }
    }
}
