/*
 * Wires the mod into NeoForge: it registers the server config, the network payloads, the commands
 * and the game listeners that count playtime, trash picked-up items, feed the leaderboard and save
 * player data. Playtime grows by one tick per server player tick in the cached player data. Once a
 * minute every online player's total goes to the leaderboard, which is then checked for rollover
 * and persisted. On logout and at server stop, each player is refreshed before being saved,
 * because the refresh reads the cache and saving empties it. On the physical client it also adds
 * two key mappings that open a screen.
 */
package net.talmetro.essentials;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;
import net.talmetro.essentials.client.EssentialsKeyBindings;
import net.talmetro.essentials.command.EssentialsAutoTrashCommand;
import net.talmetro.essentials.command.EssentialsCommands;
import net.talmetro.essentials.command.HomeCommand;
import net.talmetro.essentials.command.SeenCommand;
import net.talmetro.essentials.config.EssentialsPolicy;
import net.talmetro.essentials.config.EssentialsServerConfig;
import net.talmetro.essentials.hc.hcCompileMerged1;
import net.talmetro.essentials.network.packet.S2CHomesSyncPacket;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point built by the mod loader; MODID also names the logger.
 */
@Mod(PhoenixEssentials.MODID)
public final class PhoenixEssentials {
    public static final String MODID = "phoenix_essentials";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * Listeners on modBus receive mod lifecycle events, while those on NeoForge.EVENT_BUS receive
     * game events.
     */
    public PhoenixEssentials(IEventBus modBus, ModContainer container) {
        container.registerConfig(ModConfig.Type.SERVER, EssentialsServerConfig.SPEC);
        modBus.addListener(RegisterPayloadHandlersEvent.class, e -> {
            // "1" is the payload protocol version that every payload below is registered under.
            var r = e.registrar("1");
            // The handler ignores the context argument and passes only the decoded payload.
            r.playToClient(S2CHomesSyncPacket.TYPE, S2CHomesSyncPacket.STREAM_CODEC, (p, c) -> S2CHomesSyncPacket.handle(p));
            // The same registrar is handed to hcCompileMerged1 so that its payloads share the
            // version.
            hcCompileMerged1.register_payloads(r);
        });
        var game = NeoForge.EVENT_BUS;
        game.addListener(RegisterCommandsEvent.class, e -> EssentialsCommands.registerAll(e.getDispatcher()));
        // The tick event fires on both sides; the ServerPlayer check counts only on the server, so
        // 20 player ticks add 20 to the stored total.
        game.addListener(PlayerTickEvent.Post.class, e -> {
            if (e.getEntity() instanceof ServerPlayer p) EssentialsCapabilityProvider.get(p).addPlaytimeTicks(1);
        });
        game.addListener(ItemEntityPickupEvent.Pre.class, EssentialsAutoTrashCommand::onPickup);
        game.addListener(ServerTickEvent.Post.class, e -> {
            var server = e.getServer();
            // Ticks that are not a multiple of 1200 return here, so the leaderboard can lag behind
            // the stored playtime by up to 1199 ticks.
            if (server.getTickCount() % 1200 != 0) return; // a minute
            server.getPlayerList().getPlayers().forEach(PhoenixEssentials::refresh);
            // Players are refreshed first, so the rollover check and the persist see their latest
            // totals.
            EssentialsLeaderboardManager.maybeRollover(server);
            EssentialsLeaderboardManager.persist();
        });
        game.addListener(PlayerEvent.PlayerLoggedInEvent.class, e -> {
            // On login, sends the home limit from HomeCommand.limit, which is the override or else
            // the policy value.
            if (e.getEntity() instanceof ServerPlayer p) S2CHomesSyncPacket.send(p, HomeCommand.limit(p));
        });
        game.addListener(PlayerEvent.PlayerLoggedOutEvent.class, e -> {
            if (!(e.getEntity() instanceof ServerPlayer p)) return;
            // Refresh must come before save: save removes the cached entry, and a later get would
            // put a fresh one back.
            refresh(p);
            SeenCommand.recordLogout(p);
            EssentialsCapabilityProvider.save(p);
            EssentialsPolicy.forget(p.getUUID());
        });
        game.addListener(ServerStoppingEvent.class, e -> {
            // Each player still online is refreshed and then saved; the leaderboard is persisted
            // last so it holds their final totals.
            e.getServer().getPlayerList().getPlayers().forEach(p -> {
                refresh(p);
                EssentialsCapabilityProvider.save(p);
            });
            EssentialsLeaderboardManager.persist();
        });
        // Key mappings and the client tick listener are added only on the physical client.
        if (FMLEnvironment.dist.isClient()) {
            modBus.addListener(RegisterKeyMappingsEvent.class, e -> {
                e.register(EssentialsKeyBindings.OPEN_MENU);
                e.register(EssentialsKeyBindings.OPEN_MENU_HC);
            });
            game.addListener(ClientTickEvent.Post.class, e -> {
                // The loop drains every queued click. Because of short-circuit evaluation,
                // OPEN_MENU clicks are taken first, and each click of either key opens the screen
                // once.
                while (EssentialsKeyBindings.OPEN_MENU.consumeClick() || EssentialsKeyBindings.OPEN_MENU_HC.consumeClick())
                    hcCompileMerged1.open_essentials_config_screen_hc();
            });
        }
    }

    /**
     * Pushes the player's current cached playtime ticks to the leaderboard.
     */
    private static void refresh(ServerPlayer p) {
        EssentialsLeaderboardManager.refresh(p, EssentialsCapabilityProvider.get(p).getPlaytimeTicks());
    }
}
