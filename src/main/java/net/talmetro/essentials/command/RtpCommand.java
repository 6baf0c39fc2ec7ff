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
            if (!EssentialsPolicy.get(p, EssentialsServerConfig.RTP_ALLOWED_DIMENSIONS).contains(level.dimension().location().toString())) {
                return EssentialsTeleport.reply(s, "§cRandom teleport is not allowed in this dimension.");
            }
            int r = EssentialsPolicy.get(p, EssentialsServerConfig.RTP_MAX_RADIUS);
            BlockPos spawn = level.getSharedSpawnPos();
            int x = spawn.getX() + ThreadLocalRandom.current().nextInt(-r, r + 1);
            int z = spawn.getZ() + ThreadLocalRandom.current().nextInt(-r, r + 1);
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, x, z);
            return EssentialsTeleport.toBlock(s, p, level, new BlockPos(x, y, z), "§aTeleported to " + x + ", " + y + ", " + z + ".");
        })));
    }
}
