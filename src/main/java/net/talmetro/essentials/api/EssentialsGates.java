/*
 * Builds the namespaced gate strings for Essentials features and checks one for a player in a
 * given dimension by handing it to the shared suite gate check.
 */
package net.talmetro.essentials.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.wiki.api.gate.SuiteGates;

/** {@code essentials:<feature>} gate constants. */
public final class EssentialsGates {
    public static final String TELEPORT = "essentials:teleport";
    public static final String KITS = "essentials:kits";
    public static final String SOCIAL = "essentials:social";

    private EssentialsGates() {}

    /** Build a gate string for an arbitrary Essentials feature id. */
    public static String feature(String featureId) {
        return "essentials:" + featureId;
    }

    public static boolean allowed(ServerPlayer player, String featureId, ResourceLocation dimension) {
        // The dimension is passed as its "namespace:path" text, and a null dimension throws here
        // before the suite check runs.
        return SuiteGates.allowed(player, feature(featureId), dimension.toString());
    }
}
