/*
 * Homes live in the caller's player data. sethome, home, homes and delhome act on the caller and
 * use the name "home" when none is given. sethomelimit lets an admin set another player's
 * override. Every successful change sends S2CHomesSyncPacket with the player's limit, which is the
 * override when it is 0 or more and otherwise the policy value.
 */
package net.talmetro.essentials.command;

import static com.mojang.brigadier.arguments.StringArgumentType.getString;
import static com.mojang.brigadier.arguments.StringArgumentType.word;
import static net.talmetro.essentials.command.EssentialsTeleport.player;
import static net.talmetro.essentials.command.EssentialsTeleport.reply;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;
import net.talmetro.essentials.capability.PlayerEssentialsData;
import net.talmetro.essentials.config.EssentialsPolicy;
import net.talmetro.essentials.config.EssentialsServerConfig;
import net.talmetro.essentials.network.packet.S2CHomesSyncPacket;

/** sethome [name], home [name], homes, delhome name; sethomelimit player n (admin). */
public final class HomeCommand {

    private HomeCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        registerHomes(d);
        registerSetHomeLimit(d);
    }

    public static void registerHomes(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("sethome").executes(player((c, s, p) -> set(s, p, "home")))
                .then(Commands.argument("name", word()).executes(player((c, s, p) -> set(s, p, getString(c, "name"))))));
        d.register(Commands.literal("home").executes(player((c, s, p) -> go(s, p, "home")))
                .then(Commands.argument("name", word()).executes(player((c, s, p) -> go(s, p, getString(c, "name"))))));
        d.register(Commands.literal("homes").executes(player((c, s, p) -> {
            // Names are listed in the order the homes were first set.
            String list = String.join(", ", EssentialsCapabilityProvider.get(p).getHomes().keySet());
            return reply(s, list.isEmpty() ? "§7You have no homes." : "§eHomes: " + list);
        })));
        d.register(Commands.literal("delhome").then(Commands.argument("name", word()).executes(player((c, s, p) -> {
            String name = getString(c, "name");
            if (!EssentialsCapabilityProvider.get(p).removeHome(name)) return reply(s, "§cNo home named " + name + ".");
            // After a deletion the sync packet is resent with the recomputed limit.
            S2CHomesSyncPacket.send(p, limit(p));
            return reply(s, "§aHome " + name + " deleted.");
        }))));
    }

    public static void registerSetHomeLimit(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("sethomelimit").requires(s -> s.hasPermission(2))
                .then(Commands.argument("player", EntityArgument.player())
                .then(Commands.argument("limit", IntegerArgumentType.integer(0)).executes(c -> {
                    ServerPlayer p = EntityArgument.getPlayer(c, "player");
                    int limit = IntegerArgumentType.getInteger(c, "limit");
                    EssentialsCapabilityProvider.get(p).setHomeLimitOverride(limit);
                    // The limit can be sent directly, because limit(p) would now return this same
                    // override.
                    S2CHomesSyncPacket.send(p, limit);
                    return reply(c.getSource(), "§aHome limit of " + p.getScoreboardName() + " set to " + limit + ".");
                }))));
    }

    private static int set(CommandSourceStack s, ServerPlayer p, String name) {
        PlayerEssentialsData data = EssentialsCapabilityProvider.get(p);
        int limit = limit(p);
        // Overwriting an existing name is always allowed.
        if (data.getHome(name) == null && data.getHomes().size() >= limit) {
            return reply(s, "§cYou have reached your limit of " + limit + " home(s).");
        }
        // Stores the player's current dimension, position and rotation.
        data.setHome(name, EssentialsTeleport.here(p));
        S2CHomesSyncPacket.send(p, limit);
        return reply(s, "§aHome " + name + " set.");
    }

    /** The override, else homesPerPlayer through the policy. */
    public static int limit(ServerPlayer p) {
        int override = EssentialsCapabilityProvider.get(p).getHomeLimitOverride();
        return override >= 0 ? override : EssentialsPolicy.get(p, EssentialsServerConfig.HOMES_PER_PLAYER);
    }

    private static int go(CommandSourceStack s, ServerPlayer p, String name) {
        PlayerEssentialsData.Home home = EssentialsCapabilityProvider.get(p).getHome(name);
        // The teleport counts as player-chosen, so the cooldown applies and the spot before it
        // becomes the /back spot.
        return home == null ? reply(s, "§cNo home named " + name + ".")
                : EssentialsTeleport.to(s, p, home, true, "§aTeleported to home " + name + ".");
    }
}
