/*
 * Lets operators set the overworld spawn to their own block position and facing, and lets any
 * player teleport to it. Both commands deal only with the overworld, whatever dimension the player
 * is in when using /spawn.
 */
package net.talmetro.essentials.command;

import static net.talmetro.essentials.command.EssentialsTeleport.player;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

/** setspawn (admin) and spawn: the overworld's shared spawn. */
public final class SpawnCommand {

    private SpawnCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("setspawn").requires(s -> s.hasPermission(2)).executes(player((c, s, p) -> {
            // Setting the spawn from another dimension is refused because it would change that
            // level's spawn, not the overworld spawn that /spawn uses.
            if (p.serverLevel() != p.getServer().overworld()) {
                return EssentialsTeleport.reply(s, "§cSet the spawn in the overworld.");
            }
            p.serverLevel().setDefaultSpawnPos(p.blockPosition(), p.getYRot());
            return EssentialsTeleport.reply(s, "§aSpawn set.");
        })));
        d.register(Commands.literal("spawn").executes(player((c, s, p) -> {
            ServerLevel level = p.getServer().overworld();
            return EssentialsTeleport.toBlock(s, p, level, level.getSharedSpawnPos(), "§aTeleported to spawn.");
        })));
    }
}
