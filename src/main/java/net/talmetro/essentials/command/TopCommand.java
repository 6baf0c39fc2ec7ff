/*
 * Moves the executing player straight up or down to the surface of their current column, keeping X
 * and Z.
 */
package net.talmetro.essentials.command;

import static net.talmetro.essentials.command.EssentialsTeleport.player;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

/** top: onto the highest block of the player's column. */
public final class TopCommand {

    private TopCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("top").executes(player((c, s, p) -> {
            BlockPos pos = p.blockPosition();
            // The MOTION_BLOCKING heightmap counts leaves and fluids as the top, so a player under
            // a roof ends up on top of it, and a player flying above ground is brought down.
            int y = p.serverLevel().getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
            return EssentialsTeleport.toBlock(s, p, p.serverLevel(), new BlockPos(pos.getX(), y, pos.getZ()), "§aTeleported to the top.");
        })));
    }
}
