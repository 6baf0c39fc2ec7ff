/*
 * Sends a private message from the executing player to another online player. It refuses when the
 * sender is not allowed the social feature or when the recipient is ignoring the sender. The
 * recipient sees the sender's nickname when one is set and the account name otherwise, and the
 * sender gets an echo that names the recipient's account.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** msg <player> <message>: signed with the nickname. */
public final class MessageCommand {

    private MessageCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("msg").then(Commands.argument("player", EntityArgument.player())
                .then(Commands.argument("message", StringArgumentType.greedyString()).executes(c -> {
            ServerPlayer from = c.getSource().getPlayerOrException();
            ServerPlayer to = EntityArgument.getPlayer(c, "player");
            String text = StringArgumentType.getString(c, "message");
            // The feature check is made for the sender, not the recipient.
            if (!EssentialsTeleport.featureAllowed(from, "social")) {
                return EssentialsTeleport.reply(c.getSource(), "§cMessaging is not available here.");
            }
            // The ignore list is read from the recipient's data and checked against the sender's
            // UUID.
            if (EssentialsCapabilityProvider.get(to).isIgnoring(from.getUUID())) {
                return EssentialsTeleport.reply(c.getSource(), "§c" + to.getScoreboardName() + " is ignoring you.");
            }
            String nick = EssentialsCapabilityProvider.get(from).getNickname();
            // greedyString keeps the rest of the command line, spaces included, as the message
            // text.
            to.sendSystemMessage(Component.literal("§d[" + (nick != null ? nick : from.getScoreboardName()) + " -> you] §f" + text));
            return EssentialsTeleport.reply(c.getSource(), "§d[you -> " + to.getScoreboardName() + "] §f" + text);
        }))));
    }
}
