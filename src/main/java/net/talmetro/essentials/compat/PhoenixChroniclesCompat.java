package net.talmetro.essentials.compat;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;
import net.talmetro.chronicles.QuestAPI;
import net.talmetro.chronicles.common.model.QuestState;

/**
 * The soft dependency on Phoenix Chronicles.
 */
public final class PhoenixChroniclesCompat {

    // ═══════════════════════════════════════════════════════════════════════
    // The load check, once.
    // ═══════════════════════════════════════════════════════════════════════

    private static final boolean LOADED = ModList.get().isLoaded("phoenix_chronicles");

    private PhoenixChroniclesCompat() {
    }

    public static boolean isLoaded() {
        return LOADED;
    }

    /**
     * Quests this player has completed; 0 when Chronicles is not loaded.
     */
    public static long questsCompleted(ServerPlayer player) {
        // QuestAPI is reached only past this check. When Chronicles is absent, the call is never
        // made and the count is 0.
        if (!LOADED) return 0L;
        // Only COMPLETED states count. A player with no recorded states gives 0.
        return QuestAPI.getAllStates(player).values().stream()
                .filter(state -> state == QuestState.COMPLETED)
                .count();
    }
}
