/*
 * Every home, back and block teleport passes through teleport(). It checks whether the feature is
 * allowed, applies a per-player cooldown to moves the player chose, records the spot before the
 * move in BACK, and then moves the player. The other members help commands: resolving a Home to a
 * level, wrapping a body that only a player may run, and replying with a message whose §c prefix
 * marks failure. BACK and LAST are in-memory maps keyed by UUID; BackCommand reads BACK.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.essentials.api.EssentialsAPI;
import net.talmetro.essentials.api.EssentialsGates;
import net.talmetro.essentials.capability.PlayerEssentialsData.Home;
import net.talmetro.essentials.config.EssentialsPolicy;
import net.talmetro.essentials.config.EssentialsServerConfig;

/** The one teleport path (feature check, cooldown, /back spot) and command helpers. */
public final class EssentialsTeleport {

    /**
     * Package-visible so BackCommand can read it. It holds the spot before the most recent
     * teleport, whether or not the player chose that teleport.
     */
    static final Map<UUID, Home> BACK = new HashMap<>();
    /** Tick of each player's last player-chosen teleport. */
    private static final Map<UUID, Integer> LAST = new HashMap<>();

    private EssentialsTeleport() {}

    /**
     * Both the API switches and EssentialsGates must allow the feature in the player's current
     * dimension; the gate is asked only when the API allows it.
     */
    public static boolean featureAllowed(ServerPlayer player, String featureId) {
        ResourceLocation dim = player.level().dimension().location();
        return EssentialsAPI.isFeatureEnabled(featureId, dim) && EssentialsGates.allowed(player, featureId, dim);
    }

    /** Null on success, else the §c text. */
    public static String teleport(ServerPlayer player, ServerLevel level, double x, double y, double z,
                                  float yRot, float xRot, boolean playerChosen) {
        if (!featureAllowed(player, "teleport")) return "§cTeleporting is not available to you here.";
        int now = player.getServer().getTickCount();
        Integer last = LAST.get(player.getUUID());
        // Teleports the player did not choose skip the cooldown entirely.
        if (playerChosen && last != null && last <= now) { // last > now: the server restarted
            // Example: last=1000 with a 5 s cooldown gives 1000+100; at now=1040, left=60 and the
            // message says (60+19)/20 = 3 seconds, rounding up. At now=1100, left is 0 and the
            // teleport proceeds.
            int left = last + 20 * EssentialsPolicy.get(player, EssentialsServerConfig.TELEPORT_COOLDOWN_SECONDS) - now;
            if (left > 0) return "§cYou must wait " + (left + 19) / 20 + " more second(s) before teleporting again.";
        }
        // The spot is recorded before the move for every teleport that passes the checks.
        BACK.put(player.getUUID(), here(player));
        player.teleportTo(level, x, y, z, yRot, xRot);
        // LAST is updated only after a move actually happens; a denied or cooling-down attempt
        // does not restart the cooldown.
        if (playerChosen) LAST.put(player.getUUID(), now);
        return null;
    }

    static Home here(ServerPlayer p) {
        return new Home(p.level().dimension().location().toString(), p.getX(), p.getY(), p.getZ(), p.getYRot(), p.getXRot());
    }

    static int to(CommandSourceStack s, ServerPlayer p, Home spot, boolean playerChosen, String done) {
        // getLevel returns null for a dimension the server does not have, and that case becomes
        // the unknown-dimension error.
        ServerLevel level = p.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(spot.dimension())));
        String error = level == null ? "§cUnknown dimension " + spot.dimension() + "."
                : teleport(p, level, spot.x(), spot.y(), spot.z(), spot.yRot(), spot.xRot(), playerChosen);
        return reply(s, error == null ? done : error);
    }

    /**
     * For example, block (10, 64, -3) becomes (10.5, 64, -2.5), and the player keeps their current
     * facing.
     */
    static int toBlock(CommandSourceStack s, ServerPlayer p, ServerLevel level, BlockPos pos, String done) {
        // Player-chosen, onto the block's centre.
        return to(s, p, new Home(level.dimension().location().toString(), pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5,
                p.getYRot(), p.getXRot()), true, done);
    }

    /** A command only a player runs. */
    interface PlayerCommand {
        int run(CommandContext<CommandSourceStack> c, CommandSourceStack s, ServerPlayer p) throws CommandSyntaxException;
    }

    /**
     * getPlayerOrException throws when the source is not a player, so the body only ever runs with
     * a player.
     */
    static Command<CommandSourceStack> player(PlayerCommand body) {
        return c -> body.run(c, c.getSource(), c.getSource().getPlayerOrException());
    }

    /** A §c text is a failure (0), any other a success (1). */
    static int reply(CommandSourceStack s, String text) {
        // Only the §c prefix decides failure; §a, §7 or §e text counts as success.
        if (text.startsWith("§c")) {
            s.sendFailure(Component.literal(text));
            return 0;
        }
        s.sendSuccess(() -> Component.literal(text), false);
        return 1;
    }
}
