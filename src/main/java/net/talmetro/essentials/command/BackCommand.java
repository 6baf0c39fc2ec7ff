/*
 * /back sends the player to the spot EssentialsTeleport recorded just before their last teleport.
 */
package net.talmetro.essentials.command;

import static net.talmetro.essentials.command.EssentialsTeleport.player;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.talmetro.essentials.capability.PlayerEssentialsData.Home;

/** back: to the spot before the last teleport. */
public final class BackCommand {

    private BackCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("back").executes(player((c, s, p) -> {
            // The move goes through the player-chosen path, so the cooldown applies. It also
            // records the current spot first, so repeated /back switches between two places.
            Home spot = EssentialsTeleport.BACK.get(p.getUUID());
            return spot == null ? EssentialsTeleport.reply(s, "§cYou have nowhere to go back to.")
                    : EssentialsTeleport.to(s, p, spot, true, "§aReturned to your previous spot.");
        })));
    }
}
