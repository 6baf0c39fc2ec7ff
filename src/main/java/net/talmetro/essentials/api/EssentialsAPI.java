/*
 * Static concurrent maps through which other mods decide whether a feature runs in a dimension. A
 * feature is enabled only when three checks all pass: its state for that dimension is ENABLED,
 * which is the default when unset; its global gate, if one is set, returns true; and the
 * dimension's tier, 0 by default, is at least the tier the feature requires there, also 0 by
 * default.
 */
package net.talmetro.essentials.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceLocation;

/** Feature switches for other mods. */
public final class EssentialsAPI {
    private EssentialsAPI() {}

    /**
     * Pairs a feature id with a dimension; record equality lets a freshly built Key find the entry
     * stored under an equal one.
     */
    private record Key(String id, ResourceLocation dim) {}

    private static final Map<Key, EssentialsFeatureState> STATES = new ConcurrentHashMap<>();
    /** A boolean gate is a constant supplier; either kind replaces the other. */
    private static final Map<String, BooleanSupplier> GATES = new ConcurrentHashMap<>();
    private static final Map<ResourceLocation, Integer> TIERS = new ConcurrentHashMap<>();
    private static final Map<Key, Integer> REQUIRED = new ConcurrentHashMap<>();

    public static EssentialsFeatureState getFeatureState(String id, ResourceLocation dim) { return STATES.getOrDefault(new Key(id, dim), EssentialsFeatureState.ENABLED); }
    public static void setFeatureState(String id, ResourceLocation dim, EssentialsFeatureState state) { STATES.put(new Key(id, dim), state); }
    public static void setFeatureEnabled(String id, boolean enabled) { GATES.put(id, () -> enabled); }
    public static void registerFeatureGate(String id, BooleanSupplier gate) { GATES.put(id, gate); }
    public static void clearFeatureGate(String id) { GATES.remove(id); }
    /**
     * A dimension with no tier set counts as 0, so any positive requirement blocks features there.
     */
    public static int getTier(ResourceLocation dim) { return TIERS.getOrDefault(dim, 0); }
    public static void setTier(ResourceLocation dim, int tier) { TIERS.put(dim, tier); }
    public static void requireTier(String id, ResourceLocation dim, int tier) { REQUIRED.put(new Key(id, dim), tier); }
    public static void clearTierRequirement(String id, ResourceLocation dim) { REQUIRED.remove(new Key(id, dim)); }

    /**
     * The gate is only called when the state is ENABLED, because of short-circuit evaluation. For
     * example, with the dimension at tier 1 and the feature requiring tier 2, the result is false
     * even with state and gate allowing it.
     */
    public static boolean isFeatureEnabled(String id, ResourceLocation dim) {
        var gate = GATES.get(id);
        return getFeatureState(id, dim) == EssentialsFeatureState.ENABLED
                && (gate == null || gate.getAsBoolean())
                && getTier(dim) >= REQUIRED.getOrDefault(new Key(id, dim), 0);
    }
}
