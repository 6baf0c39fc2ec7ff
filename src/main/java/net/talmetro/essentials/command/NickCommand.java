/*
 * Sets or clears the executing player's nickname in their stored data; the bare command passes
 * null, which clears it.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** nick [name]: sets, or without a name clears. */
public final class NickCommand {

    private NickCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // The argument is a single word, so a nickname cannot contain spaces.
        d.register(Commands.literal("nick").executes(c -> set(c.getSource(), null))
                .then(Commands.argument("name", StringArgumentType.word())
                        .executes(c -> set(c.getSource(), StringArgumentType.getString(c, "name")))));
    }

    /**
     * A non-player source fails in getPlayerOrException before anything is stored.
     */
    private static int set(CommandSourceStack s, String nick) throws CommandSyntaxException {
        EssentialsCapabilityProvider.get(s.getPlayerOrException()).setNickname(nick);
        return EssentialsTeleport.reply(s, nick == null ? "§aNickname cleared." : "§aNickname set to " + nick + ".");
    }
}
