package net.talmetro.essentials;

/** HC takeover: a system property, read before the config loads. */
public final class EssentialsHcMode {
    private EssentialsHcMode() {}

    public static boolean takeover() {
        return Boolean.parseBoolean(System.getProperty("phoenix_essentials.hc", "true"));
    }
}
