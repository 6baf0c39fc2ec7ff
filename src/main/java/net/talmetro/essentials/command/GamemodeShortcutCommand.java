/*
 * Registers four shortcuts that set the calling player's game mode; each requires permission level
 * 2.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.world.level.GameType;

/** gmc, gms, gma, gmsp (admin). */
public final class GamemodeShortcutCommand {

    private GamemodeShortcutCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        shortcut(d, "gmc", GameType.CREATIVE);
        shortcut(d, "gms", GameType.SURVIVAL);
        shortcut(d, "gma", GameType.ADVENTURE);
        shortcut(d, "gmsp", GameType.SPECTATOR);
    }

    /**
     * Sources below level 2 cannot use the command. The mode always applies to the executing
     * player, so a non-player source fails in getPlayerOrException.
     */
    private static void shortcut(CommandDispatcher<CommandSourceStack> d, String name, GameType type) {
        d.register(Commands.literal(name).requires(s -> s.hasPermission(2)).executes(c -> {
            c.getSource().getPlayerOrException().setGameMode(type);
            return EssentialsTeleport.reply(c.getSource(), "§aGame mode set to " + type.getName() + ".");
        }));
    }
}
