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

    /** Writes the data back and drops it from the cache, so the next get reads the persistent data again. */
    public static void save(ServerPlayer player) {
        PlayerEssentialsData data = CACHE.remove(player.getUUID());
        if (data != null) player.getPersistentData().put(KEY, data.serializeNBT());
    }
}
