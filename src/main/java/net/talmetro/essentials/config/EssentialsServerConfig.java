/*
 * Defines the mod's server config spec: one boolean switch per command group, four integer limits
 * with ranges, and a list of dimensions where /rtp is allowed. Each value is created through reg,
 * which registers it with EssentialsPolicy under its TOML key before the public field stores it,
 * and SPEC is built from the shared builder once they all exist.
 */
package net.talmetro.essentials.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Server settings, each registered with EssentialsPolicy by its TOML key. */
public final class EssentialsServerConfig {
    private EssentialsServerConfig() {}

    /**
     * Static fields initialise in textual order, so the builder must be declared above every value
     * that uses it.
     */
    private static final ModConfigSpec.Builder B = new ModConfigSpec.Builder();

    /**
     * Every switch defaults to true.
     */
    public static final ModConfigSpec.BooleanValue
        ENABLE_HOME = flag("enableHome"),
        ENABLE_SPAWN = flag("enableSpawn"),
        ENABLE_WARP = flag("enableWarp"),
        ENABLE_BACK = flag("enableBack"),
        ENABLE_RTP = flag("enableRtp"),
        ENABLE_TPA = flag("enableTpa"),
        ENABLE_MSG = flag("enableMsg"),
        ENABLE_NICK = flag("enableNick"),
        ENABLE_IGNORE = flag("enableIgnore"),
        ENABLE_AFK = flag("enableAfk"),
        ENABLE_PLAYERINFO = flag("enablePlayerInfo"),
        ENABLE_SEEN = flag("enableSeen"),
        ENABLE_PLAYTIME = flag("enablePlaytime"),
        ENABLE_KIT = flag("enableKit"),
        ENABLE_HEAL_FEED = flag("enableHealFeed"),
        ENABLE_INVSEE = flag("enableInvsee"),
        ENABLE_GODFLY = flag("enableGodFly"),
        ENABLE_GAMEMODE_SHORTCUTS = flag("enableGamemodeShortcuts"),
        ENABLE_TOP = flag("enableTop"),
        ENABLE_TPX = flag("enableTpx"),
        ENABLE_TPFORCE = flag("enableTpforce"),
        ENABLE_LEADERBOARDS = flag("enableLeaderboards");
    /**
     * Each limit is defineInRange(key, default, min, max): homes default to 5 within 0..1000,
     * cooldown to 0 within 0..86400 seconds, the rtp radius to 5000 within 1..1,000,000, and the
     * season to 30 within 0..3650 days.
     */
    public static final ModConfigSpec.IntValue
        HOMES_PER_PLAYER = num("homesPerPlayer", "Homes per player (/sethomelimit overrides).", 5, 0, 1000),
        TELEPORT_COOLDOWN_SECONDS = num("teleportCooldownSeconds", "Seconds between player-chosen teleports.", 0, 0, 86400),
        RTP_MAX_RADIUS = num("rtpMaxRadius", "Largest /rtp distance from spawn.", 5000, 1, 1_000_000),
        LEADERBOARD_SEASON_DAYS = num("leaderboardSeasonDays", "Season length in days; 0 = off.", 30, 0, 3650);
    /**
     * The validator accepts only strings that parse as resource locations.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> RTP_ALLOWED_DIMENSIONS = reg("rtpAllowedDimensions",
            B.comment("Dimension ids where /rtp works.").defineList("rtpAllowedDimensions", List.of("minecraft:overworld"),
                    o -> o instanceof String s && ResourceLocation.tryParse(s) != null));
    /**
     * This must stay after all the definitions; anything defined after build() would not be part
     * of the spec.
     */
    public static final ModConfigSpec SPEC = B.build();

    private static ModConfigSpec.BooleanValue flag(String key) {
        // substring(6) strips the "enable" prefix, so enableHome gets the comment "Enable the Home
        // commands."
        return reg(key, B.comment("Enable the " + key.substring(6) + " commands.").define(key, true));
    }

    private static ModConfigSpec.IntValue num(String key, String comment, int def, int min, int max) {
        return reg(key, B.comment(comment).defineInRange(key, def, min, max));
    }

    /**
     * It returns the same value it was given, so each field initialiser can register and assign in
     * one expression.
     */
    private static <V extends ModConfigSpec.ConfigValue<?>> V reg(String key, V value) {
        EssentialsPolicy.register(key, value);
        return value;
    }
}
