/*
 * Reports the executing player's stored playtime ticks as hours and minutes.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** playtime: counted by the player tick listener. */
public final class PlaytimeCommand {

    private PlaytimeCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("playtime").executes(c -> EssentialsTeleport.reply(c.getSource(), "§aPlaytime: "
                + format(EssentialsCapabilityProvider.get(c.getSource().getPlayerOrException()).getPlaytimeTicks()))));
    }

    /** Ticks (20 a second) as "Xh Ym". */
    static String format(long ticks) {
        // 72,000 ticks make an hour and 1,200 a minute, and the minute part wraps at 60. For
        // example, 90,000 ticks gives 1h 15m; leftover seconds are dropped.
        return ticks / 72_000 + "h " + ticks / 1_200 % 60 + "m";
    }
}
