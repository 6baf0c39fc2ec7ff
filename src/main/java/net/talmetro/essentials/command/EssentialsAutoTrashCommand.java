package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** essentialsautotrash: toggles the held item's id. */
public final class EssentialsAutoTrashCommand {

    private EssentialsAutoTrashCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("essentialsautotrash").executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            if (p.getMainHandItem().isEmpty()) {
                return EssentialsTeleport.reply(c.getSource(), "§cHold an item first.");
            }
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(p.getMainHandItem().getItem());
            return EssentialsTeleport.reply(c.getSource(), "§a" + id
                    + (EssentialsCapabilityProvider.get(p).toggleAlwaysTrash(id) ? " is now auto-trashed." : " is no longer auto-trashed."));
        }));
    }

    /** Runs each player tick. */
    public static void clearTrash(ServerPlayer player) {
        Set<ResourceLocation> trash = EssentialsCapabilityProvider.get(player).getAlwaysTrash();
        if (trash.isEmpty()) {
            return;
        }
        Inventory inv = player.getInventory();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            if (trash.contains(BuiltInRegistries.ITEM.getKey(inv.getItem(i).getItem()))) {
                inv.setItem(i, ItemStack.EMPTY);
            }
        }
    }
}
