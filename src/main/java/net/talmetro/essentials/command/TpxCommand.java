/*
 * Operator command that sends the executing player to the shared spawn position of any dimension
 * chosen by id, through EssentialsTeleport.toBlock.
 */
package net.talmetro.essentials.command;

import static net.talmetro.essentials.command.EssentialsTeleport.player;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.server.level.ServerLevel;

/** tpx dimension (admin): to that dimension's shared spawn. */
public final class TpxCommand {

    private TpxCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("tpx").requires(s -> s.hasPermission(2))
                .then(Commands.argument("dimension", DimensionArgument.dimension()).executes(player((c, s, p) -> {
                    ServerLevel level = DimensionArgument.getDimension(c, "dimension");
                    // No heightmap lookup is done here, unlike /rtp and /top, so the level's
                    // stored spawn position is passed as it is.
                    return EssentialsTeleport.toBlock(s, p, level, level.getSharedSpawnPos(),
                            "§aTeleported to " + level.dimension().location() + ".");
                }))));
    }
}
