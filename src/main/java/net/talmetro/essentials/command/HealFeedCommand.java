/*
 * /heal and /feed each require permission level 2 and restore the caller's own health to maximum,
 * and their hunger and saturation to 20.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

/** heal, feed (admin, on oneself). */
public final class HealFeedCommand {

    private HealFeedCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("heal").requires(s -> s.hasPermission(2)).executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            p.setHealth(p.getMaxHealth());
            return EssentialsTeleport.reply(c.getSource(), "§aHealed.");
        }));
        d.register(Commands.literal("feed").requires(s -> s.hasPermission(2)).executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            p.getFoodData().setFoodLevel(20);
            // Food level 20 is a full hunger bar.
            p.getFoodData().setSaturation(20.0F);
            return EssentialsTeleport.reply(c.getSource(), "§aFed.");
        }));
    }
}
