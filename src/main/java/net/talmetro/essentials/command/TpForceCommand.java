/*
 * Operator commands that move one online player to another's current position through
 * EssentialsTeleport.to, passing false for the flag that the player-facing teleports set to true.
 * tpforce names both players; tphere moves the named player to the operator running it.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

/** tpforce player target, tphere player (admin, no cooldown). */
public final class TpForceCommand {

    private TpForceCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("tpforce").requires(s -> s.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                .then(Commands.argument("target", EntityArgument.player()).executes(c -> move(c.getSource(),
                        EntityArgument.getPlayer(c, "player"), EntityArgument.getPlayer(c, "target"))))));
        d.register(Commands.literal("tphere").requires(s -> s.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                .executes(EssentialsTeleport.player((c, s, p) -> move(s, EntityArgument.getPlayer(c, "player"), p)))));
    }

    private static int move(CommandSourceStack s, ServerPlayer p, ServerPlayer target) {
        // here(target) turns the target's current position into the same spot type that warps are
        // stored as.
        return EssentialsTeleport.to(s, p, EssentialsTeleport.here(target), false,
                "§aTeleported " + p.getScoreboardName() + " to " + target.getScoreboardName() + ".");
    }
}
