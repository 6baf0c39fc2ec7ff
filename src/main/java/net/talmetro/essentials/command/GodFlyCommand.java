/*
 * /god and /fly each require permission level 2 and flip the caller's invulnerable and may-fly
 * abilities.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;

/** god, fly (admin): toggles. */
public final class GodFlyCommand {

    private GodFlyCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("god").requires(s -> s.hasPermission(2)).executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            Abilities a = p.getAbilities();
            a.invulnerable = !a.invulnerable;
            // Pushes the changed abilities to the player's client.
            p.onUpdateAbilities();
            return EssentialsTeleport.reply(c.getSource(), a.invulnerable ? "§aGod mode on." : "§aGod mode off.");
        }));
        d.register(Commands.literal("fly").requires(s -> s.hasPermission(2)).executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            Abilities a = p.getAbilities();
            a.mayfly = !a.mayfly;
            // Turning flight off also stops any flight in progress; turning it on leaves the
            // flying flag as it was.
            a.flying &= a.mayfly;
            p.onUpdateAbilities();
            return EssentialsTeleport.reply(c.getSource(), a.mayfly ? "§aFlight on." : "§aFlight off.");
        }));
    }
}
