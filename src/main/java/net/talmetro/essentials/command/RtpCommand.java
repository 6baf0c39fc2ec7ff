/*
 * Teleports the executing player to a random surface point around the shared spawn of the level
 * they are in, but only if that dimension is on the allowed list. The allowed dimensions and the
 * radius are both read through EssentialsPolicy for this player, and the move goes through
 * EssentialsTeleport.toBlock like the other commands that target a block.
 */
package net.talmetro.essentials.command;

import static net.talmetro.essentials.command.EssentialsTeleport.player;

import com.mojang.brigadier.CommandDispatcher;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.talmetro.essentials.config.EssentialsPolicy;
import net.talmetro.essentials.config.EssentialsServerConfig;

/** rtp: a random surface spot within rtpMaxRadius of the level's shared spawn. */
public final class RtpCommand {

    private RtpCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("rtp").executes(player((c, s, p) -> {
            ServerLevel level = p.serverLevel();
            // The allowed list holds dimension ids as strings, such as minecraft:overworld, and
            // the current level's id is compared against it.
            if (!EssentialsPolicy.get(p, EssentialsServerConfig.RTP_ALLOWED_DIMENSIONS).contains(level.dimension().location().toString())) {
                return EssentialsTeleport.reply(s, "§cRandom teleport is not allowed in this dimension.");
            }
            int r = EssentialsPolicy.get(p, EssentialsServerConfig.RTP_MAX_RADIUS);
            BlockPos spawn = level.getSharedSpawnPos();
            // A uniform spot in the disc of radius r; the casts round towards spawn, so it stays within r.
            double angle = ThreadLocalRandom.current().nextDouble(2 * Math.PI);
            // The square root spreads points evenly over the disc's area rather than bunching them
            // near spawn. For example, r 5000 and a draw of 0.25 give a distance of 2500, not
            // 1250.
            double distance = r * Math.sqrt(ThreadLocalRandom.current().nextDouble());
            int x = spawn.getX() + (int) (Math.cos(angle) * distance);
            int z = spawn.getZ() + (int) (Math.sin(angle) * distance);
            // The MOTION_BLOCKING heightmap gives the height just above the column's top
            // motion-blocking block, so the player lands on the surface.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
            return EssentialsTeleport.toBlock(s, p, level, new BlockPos(x, y, z), "§aTeleported to " + x + ", " + y + ", " + z + ".");
        })));
    }
}
