package net.talmetro.essentials.api;

/** Per-dimension feature state; only ENABLED runs. */
public enum EssentialsFeatureState {
    ENABLED,
    VISIBLE,
    DISABLED
}
