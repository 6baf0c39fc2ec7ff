/*
 * /ignore and /unignore add or remove a target's UUID in the caller's ignored set. Both run set(),
 * which picks the reply from whether the set changed.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** ignore, unignore <player>. */
public final class IgnoreCommand {

    private IgnoreCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("ignore").then(Commands.argument("player", EntityArgument.player()).executes(c -> set(c, true))));
        d.register(Commands.literal("unignore").then(Commands.argument("player", EntityArgument.player()).executes(c -> set(c, false))));
    }

    private static int set(CommandContext<CommandSourceStack> c, boolean on) throws CommandSyntaxException {
        ServerPlayer self = c.getSource().getPlayerOrException();
        // The argument must resolve to exactly one online player, or the command fails.
        ServerPlayer other = EntityArgument.getPlayer(c, "player");
        String name = other.getScoreboardName();
        // The self check compares the resolved player object with the caller. A false result from
        // setIgnoring means nothing changed: for example, ignoring someone already ignored gives
        // "You already ignore", and unignoring someone not ignored gives "You are not ignoring".
        return EssentialsTeleport.reply(c.getSource(), other == self ? "§cYou cannot ignore yourself."
                : !EssentialsCapabilityProvider.get(self).setIgnoring(other.getUUID(), on)
                ? (on ? "§cYou already ignore " : "§cYou are not ignoring ") + name + "."
                : (on ? "§aYou now ignore " : "§aYou no longer ignore ") + name + ".");
    }
}
