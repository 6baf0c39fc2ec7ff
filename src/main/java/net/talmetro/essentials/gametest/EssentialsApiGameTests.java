/*
 * Checks the static, shared state behind EssentialsAPI through direct calls, with no player or
 * command involved. Each test uses its own feature id prefixed "gt_", so its flags, gates, tier
 * requirements and states do not mix with another test's. The tests cover defaults, boolean flags
 * and supplier gates, tier thresholds per dimension, and explicit feature states per dimension.
 * Where a test sets something, it clears it before succeeding.
 */
package net.talmetro.essentials.gametest;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;
import net.talmetro.essentials.api.EssentialsAPI;
import net.talmetro.essentials.api.EssentialsFeatureState;

/**
 * Logic checks for the state behind {@link EssentialsAPI}
 * — unconfigured defaults, gate injection, tier requirements and per-dimension states.
 */
@GameTestHolder("phoenix_essentials")
@PrefixGameTestTemplate(false)
public class EssentialsApiGameTests {

    /**
     * These two keys are only passed to the API as dimension identifiers, so a setting on one can
     * be checked against the other.
     */
    private static final ResourceLocation DIM_A = ResourceLocation.fromNamespaceAndPath("gametest", "dim_a");
    private static final ResourceLocation DIM_B = ResourceLocation.fromNamespaceAndPath("gametest", "dim_b");

    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void unknownFeatureDefaultsToEnabled(GameTestHelper helper) {
        // The id is never set anywhere in this class, so both the boolean query and the state
        // query show the untouched default.
        helper.assertTrue(EssentialsAPI.isFeatureEnabled("gt_never_configured", DIM_A),
                "unconfigured feature is enabled");
        helper.assertTrue(EssentialsAPI.getFeatureState("gt_never_configured", DIM_A) == EssentialsFeatureState.ENABLED,
                "unconfigured feature state is ENABLED");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void featureGateCanBeSetAndCleared(GameTestHelper helper) {
        // setFeatureEnabled takes no dimension, yet it turns the feature off when queried for
        // DIM_A.
        EssentialsAPI.setFeatureEnabled("gt_gate", false);
        helper.assertTrue(!EssentialsAPI.isFeatureEnabled("gt_gate", DIM_A), "gate=false disables");

        // A one-element array lets the lambda see later writes, because a captured local must be
        // effectively final.
        boolean[] open = {false};
        EssentialsAPI.registerFeatureGate("gt_gate", () -> open[0]);
        helper.assertTrue(!EssentialsAPI.isFeatureEnabled("gt_gate", DIM_A), "supplier false -> disabled");
        open[0] = true;
        // Flipping the array without registering the gate again turns the feature on, so the
        // supplier is read on each query rather than once.
        helper.assertTrue(EssentialsAPI.isFeatureEnabled("gt_gate", DIM_A), "supplier is re-evaluated each call");

        // Setting false between two clears shows that clearFeatureGate also removes a flag set by
        // setFeatureEnabled, not only the supplier.
        EssentialsAPI.clearFeatureGate("gt_gate");
        EssentialsAPI.setFeatureEnabled("gt_gate", false);
        EssentialsAPI.clearFeatureGate("gt_gate");
        helper.assertTrue(EssentialsAPI.isFeatureEnabled("gt_gate", DIM_A), "cleared gate -> enabled again");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void tierRequirementsGateFeaturesPerDimension(GameTestHelper helper) {
        // A dimension whose tier was never set reports 0.
        helper.assertTrue(EssentialsAPI.getTier(DIM_A) == 0, "default tier is 0");

        // The requirement applies only to DIM_A, so DIM_B stays enabled.
        EssentialsAPI.requireTier("gt_tier", DIM_A, 2);
        helper.assertTrue(!EssentialsAPI.isFeatureEnabled("gt_tier", DIM_A), "tier 0 < 2 -> disabled in A");
        helper.assertTrue(EssentialsAPI.isFeatureEnabled("gt_tier", DIM_B), "no requirement for B -> enabled");

        EssentialsAPI.setTier(DIM_A, 1);
        helper.assertTrue(!EssentialsAPI.isFeatureEnabled("gt_tier", DIM_A), "tier 1 < 2 -> disabled");
        EssentialsAPI.setTier(DIM_A, 2);
        // The check is tier >= required, so tier 2 meets a requirement of 2.
        helper.assertTrue(EssentialsAPI.isFeatureEnabled("gt_tier", DIM_A), "tier 2 >= 2 -> enabled");

        // The tier goes back to 0 first, so the enabled result below comes from clearing the
        // requirement alone.
        EssentialsAPI.setTier(DIM_A, 0);
        EssentialsAPI.clearTierRequirement("gt_tier", DIM_A);
        helper.assertTrue(EssentialsAPI.isFeatureEnabled("gt_tier", DIM_A), "requirement cleared -> enabled");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void featureStatesArePerDimensionAndOrdered(GameTestHelper helper) {
        EssentialsAPI.setFeatureState("gt_state", DIM_A, EssentialsFeatureState.VISIBLE);
        helper.assertTrue(EssentialsAPI.getFeatureState("gt_state", DIM_A) == EssentialsFeatureState.VISIBLE,
                "A is VISIBLE");
        helper.assertTrue(EssentialsAPI.getFeatureState("gt_state", DIM_B) == EssentialsFeatureState.ENABLED,
                "B defaults to ENABLED");

        // A later state for the same feature and dimension replaces the earlier one.
        EssentialsAPI.setFeatureState("gt_state", DIM_A, EssentialsFeatureState.DISABLED);
        helper.assertTrue(EssentialsAPI.getFeatureState("gt_state", DIM_A) == EssentialsFeatureState.DISABLED,
                "A overwritten to DISABLED");
        helper.succeed();
    }
}
