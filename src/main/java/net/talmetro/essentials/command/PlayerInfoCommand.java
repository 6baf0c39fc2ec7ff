/*
 * Builds a multi-line report on any online player: account name, nickname or a dash, dimension id
 * and block coordinates, health over max health, game mode name, and playtime formatted by
 * PlaytimeCommand.format.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Objects;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;

/** playerinfo <player>. */
public final class PlayerInfoCommand {

    private PlayerInfoCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("playerinfo").then(Commands.argument("player", EntityArgument.player()).executes(c -> {
            ServerPlayer p = EntityArgument.getPlayer(c, "player");
            // blockPosition floors the exact position, so the report shows whole block
            // coordinates.
            BlockPos pos = p.blockPosition();
            // requireNonNullElse shows "-" when no nickname is set; the playtime comes from the
            // same per-player tick count that /playtime reads.
            return EssentialsTeleport.reply(c.getSource(), "§e" + p.getScoreboardName()
                    + "\n§7Nickname: §f" + Objects.requireNonNullElse(EssentialsCapabilityProvider.get(p).getNickname(), "-")
                    + "\n§7Location: §f" + p.level().dimension().location() + " " + pos.getX() + " " + pos.getY() + " " + pos.getZ()
                    + "\n§7Health: §f" + p.getHealth() + "/" + p.getMaxHealth()
                    + "\n§7Game mode: §f" + p.gameMode.getGameModeForPlayer().getName()
                    + "\n§7Playtime: §f" + PlaytimeCommand.format(EssentialsCapabilityProvider.get(p).getPlaytimeTicks()));
        })));
    }
}
