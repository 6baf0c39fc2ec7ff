/*
 * Registers /afk, which flips the caller's flag in a set held only in memory and announces the new
 * state to every player.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** afk: toggles (memory only) and tells everyone. */
public final class AfkCommand {

    private static final Set<UUID> AFK = new HashSet<>();

    private AfkCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("afk").executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            // If add succeeds the player is now AFK. If the UUID was already present, remove
            // returns true and the negation yields false, so the player is no longer AFK.
            boolean afk = AFK.add(p.getUUID()) || !AFK.remove(p.getUUID());
            p.getServer().getPlayerList().broadcastSystemMessage(Component.literal(
                    "§7" + p.getScoreboardName() + (afk ? " is now AFK." : " is no longer AFK.")), false);
            return 1;
        }));
    }
}
