/*
 * Registers an operator-only command (permission level 2) that lists another online player's
 * non-empty inventory slots in one chat reply, each line giving the slot index, the item's
 * registry id and the count.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** invsee <player> (admin). */
public final class InvseeCommand {

    private InvseeCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("invsee").requires(s -> s.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player()).executes(c -> {
            ServerPlayer target = EntityArgument.getPlayer(c, "player");
            StringBuilder b = new StringBuilder();
            // Walks every index up to the inventory's container size and skips empty stacks, so a
            // player holding nothing gets only the header line.
            for (int i = 0; i < target.getInventory().getContainerSize(); i++) {
                ItemStack stack = target.getInventory().getItem(i);
                if (!stack.isEmpty()) {
                    // Each entry starts on a new line with the grey slot number, then the item's
                    // registry key and the stack count, e.g. "0: minecraft:bread x8".
                    b.append("\n§7").append(i).append(": §f").append(BuiltInRegistries.ITEM.getKey(stack.getItem()))
                            .append(" x").append(stack.getCount());
                }
            }
            return EssentialsTeleport.reply(c.getSource(), "§e" + target.getScoreboardName() + "'s inventory:" + b);
        })));
    }
}
