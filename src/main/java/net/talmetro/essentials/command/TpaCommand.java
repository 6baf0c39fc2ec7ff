/*
 * Handles player teleport requests, held in memory until they are answered. tpa and tpahere store
 * a request under the target's UUID, replacing any earlier request to that target, and notify the
 * target. tpaccept and tpdeny take the executor's request out of the map and, on accept, move
 * whichever side the request names. tpcancel drops every request the executor has sent. The
 * requests live only in the static map, so they are gone after a restart.
 */
package net.talmetro.essentials.command;

import static net.talmetro.essentials.command.EssentialsTeleport.player;
import static net.talmetro.essentials.command.EssentialsTeleport.reply;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** tpa, tpahere, tpaccept, tpdeny, tpcancel. */
public final class TpaCommand {

    // here: the target comes to the sender.
    private record Request(UUID from, boolean here) {}

    /** By target; a new request replaces the old. */
    private static final Map<UUID, Request> PENDING = new HashMap<>();

    private TpaCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // Registers tpa and tpahere from one builder; the loop variable sets both the command name
        // and the direction of the request.
        for (boolean here : new boolean[] {false, true}) {
            d.register(Commands.literal(here ? "tpahere" : "tpa").then(Commands.argument("player", EntityArgument.player())
                    .executes(player((c, s, p) -> ask(s, p, EntityArgument.getPlayer(c, "player"), here)))));
        }
        d.register(Commands.literal("tpaccept").executes(player((c, s, p) -> answer(s, p, true))));
        d.register(Commands.literal("tpdeny").executes(player((c, s, p) -> answer(s, p, false))));
        // removeIf clears every matching request, since one sender can have requests waiting with
        // several targets at once.
        d.register(Commands.literal("tpcancel").executes(player((c, s, p) -> reply(s, PENDING.values()
                .removeIf(r -> r.from().equals(p.getUUID())) ? "§eTeleport request cancelled." : "§cYou have no outgoing teleport request."))));
    }

    private static int ask(CommandSourceStack s, ServerPlayer me, ServerPlayer target, boolean here) {
        String name = target.getScoreboardName();
        // A request to oneself is refused before anything is stored.
        if (target == me) return reply(s, "§cYou can't send a teleport request to yourself.");
        if (EssentialsCapabilityProvider.get(target).isIgnoring(me.getUUID())) return reply(s, "§c" + name + " is ignoring you.");
        // A newer request to the same target overwrites the older one, whoever sent it.
        PENDING.put(target.getUUID(), new Request(me.getUUID(), here));
        target.sendSystemMessage(Component.literal("§e" + me.getScoreboardName()
                + (here ? " asks you to teleport to them" : " asks to teleport to you") + ": /tpaccept or /tpdeny"));
        return reply(s, "§aTeleport request sent to " + name + ".");
    }

    private static int answer(CommandSourceStack s, ServerPlayer me, boolean accept) {
        // The request is removed first, so accepting, denying and a failed accept all use it up.
        Request req = PENDING.remove(me.getUUID());
        // Lapses when the sender has left.
        ServerPlayer from = req == null ? null : me.getServer().getPlayerList().getPlayer(req.from());
        if (from == null) return reply(s, "§cYou have no pending teleport request.");
        // For tpahere the accepter moves to the sender; for tpa the sender moves to the accepter.
        // The destination is read now, not when the request was made.
        ServerPlayer mover = req.here() ? me : from, dest = req.here() ? from : me;
        // Denying skips the teleport and leaves error null.
        String error = !accept ? null : EssentialsTeleport.teleport(mover, dest.serverLevel(), dest.getX(), dest.getY(), dest.getZ(),
                dest.getYRot(), dest.getXRot(), true);
        // The refusal goes to the player who would have moved; the accepter is told who could not.
        int result = reply(s, error == null ? accept ? "§aTeleport request accepted." : "§eTeleport request denied."
                : mover == me ? error : "§c" + from.getScoreboardName() + " could not be teleported.");
        // The sender is told the outcome too: the error text itself when they were the one who
        // failed to move, and otherwise a notice built from accept and the reply's result.
        from.sendSystemMessage(Component.literal(error != null && mover == from ? error : "§e" + me.getScoreboardName()
                + (result == 0 ? " could not take" : accept ? " accepted" : " denied") + " your teleport request."));
        return result;
    }
}
