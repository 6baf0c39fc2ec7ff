package net.talmetro.essentials.capability;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/** Player data, kept in the player's persistent data. */
public final class EssentialsCapabilityProvider {
    private EssentialsCapabilityProvider() {}

    private static final String KEY = "phoenix_essentials";
    private static final Map<UUID, PlayerEssentialsData> CACHE = new ConcurrentHashMap<>();

    /** Cached per UUID; read on first use. */
    public static PlayerEssentialsData get(ServerPlayer player) {
        return CACHE.computeIfAbsent(player.getUUID(), id -> {
            var d = new PlayerEssentialsData();
            d.deserializeNBT(player.getPersistentData().getCompound(KEY));
            return d;
        });
    }

    public static void save(ServerPlayer player) {
        player.getPersistentData().put(KEY, get(player).serializeNBT());
    }
}
