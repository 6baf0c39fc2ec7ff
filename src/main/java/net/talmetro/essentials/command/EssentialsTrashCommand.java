/*
 * /essentialstrash reads out the caller's auto-trash ids in alphabetical order.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** essentialstrash: reads out the auto-trash list. */
public final class EssentialsTrashCommand {

    private EssentialsTrashCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("essentialstrash").executes(c -> {
            // Sorting the string forms makes the output independent of the order in which items
            // were added. An empty set joins to an empty string and gets the §7 reply, which
            // counts as a success.
            String list = EssentialsCapabilityProvider.get(c.getSource().getPlayerOrException()).getAlwaysTrash()
                    .stream().map(Object::toString).sorted().collect(Collectors.joining(", "));
            return EssentialsTeleport.reply(c.getSource(), list.isEmpty() ? "§7Your auto-trash list is empty." : "§eAuto-trash: §f" + list);
        }));
    }
}
