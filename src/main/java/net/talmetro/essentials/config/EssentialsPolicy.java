/*
 * Gives each player their own effective value for server settings, taken from ordered tiers in a
 * JSON file in the config directory. The file is checked at most once a second and parsed again
 * only when its modification time changes. Each tier whose dimension scope and gate expression
 * match the player writes its set entries into one map, with later tiers overwriting earlier ones.
 * That map is cached per player for 20 game ticks or until they change dimension. A setting can be
 * overridden only after register has linked it to its key.
 */
package net.talmetro.essentials.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.talmetro.essentials.PhoenixEssentials;
import net.talmetro.wiki.api.gate.SuiteGates;

/**
 * Per-player gate policy, read from {@code config/phoenix_essentials_gates.json}:
 * an ordered list of tiers, each with a {@code when} gate expression, an
 * optional {@code scope} dimension, and a {@code set} map of server settings.
 * Tiers apply in order and later ones overwrite, so list them up from the
 * lowest.
 *
 * <pre>{@code
 * {
 *   "_about": "...",
 *   "tiers": [
 *     { "when": "conflux:discipline", "set": { "homesPerPlayer": 3 } }
 *   ]
 * }
 * }</pre>
 *
 * A {@code set} key is the name a server setting was registered under; a key
 * nothing registered is ignored.
 */
public final class EssentialsPolicy {

    private EssentialsPolicy() {}

    /**
     * Pretty printing matters only for the example file written when none exists.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "phoenix_essentials_gates.json";

    /** How long, in ticks, a player's resolved values are reused. */
    private static final long CACHE_TICKS = 20L;

    /** Every registered server setting, by the name it was registered under. */
    private static final Map<ModConfigSpec.ConfigValue<?>, String> KEYS = new IdentityHashMap<>();
    /**
     * KEYS maps the exact ConfigValue object passed to get to its key. BY_KEY goes the other way,
     * so a tier key finds the setting whose current value decides how the JSON is read.
     */
    private static final Map<String, ModConfigSpec.ConfigValue<?>> BY_KEY = new ConcurrentHashMap<>();

    static void register(String key, ModConfigSpec.ConfigValue<?> value) {
        KEYS.put(value, key);
        BY_KEY.put(key, value);
    }

    private record Tier(String when, String scope, JsonObject set) {
    }

    /**
     * Holds the tiers in file order. A reload replaces the whole list, never just part of it.
     */
    private static final List<Tier> TIERS = new ArrayList<>();

    /** The overrides one player resolved to, when, and in which dimension. */
    private record Cached(long tick, String dimension, Map<String, Object> values) {
    }

    private static final Map<UUID, Cached> CACHE = new ConcurrentHashMap<>();

    /**
     * -1 means no read has been attempted. It forces the first call to read past the one-second
     * throttle.
     */
    private static long loadedModified = -1L;
    private static long lastCheckedNanos = 0L;

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve(FILE_NAME);
    }

    private static synchronized void reloadIfChanged() {
        long now = System.nanoTime();
        // For example, a call 0.4 seconds after the last check returns at once, unless nothing has
        // been loaded yet.
        if (now - lastCheckedNanos < 1_000_000_000L && loadedModified != -1L) {
            return;
        }
        lastCheckedNanos = now;
        Path path = file();
        try {
            if (!Files.exists(path)) {
                writeExample(path);
            }
            long modified = Files.getLastModifiedTime(path).toMillis();
            // An unchanged modification time skips parsing, so the per-player cache is kept.
            if (modified == loadedModified) {
                return;
            }

            JsonObject root = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
            List<Tier> read = new ArrayList<>();
            if (root.has("tiers")) {
                for (JsonElement e : root.getAsJsonArray("tiers")) {
                    JsonObject o = e.getAsJsonObject();
                    // A missing when becomes blank, which the example text describes as always
                    // open. A missing scope becomes "*", which matches every dimension.
                    String when = o.has("when") ? o.get("when").getAsString() : "";
                    String scope = o.has("scope") ? o.get("scope").getAsString() : "*";
                    JsonObject set = o.has("set") ? o.getAsJsonObject("set") : new JsonObject();
                    // Unknown keys only produce a warning. The tier is still kept, and resolve
                    // skips those keys.
                    for (String key : set.keySet()) {
                        if (!BY_KEY.containsKey(key)) {
                            PhoenixEssentials.LOGGER.warn(
                                    "[phoenix_essentials] {}: '{}' is not a server setting", FILE_NAME, key);
                        }
                    }
                    read.add(new Tier(when, scope, set));
                }
            }
            // These run only after every tier has parsed, so an exception leaves the old tiers in
            // place. The cache is cleared so no player keeps values from the replaced tiers for up
            // to 20 ticks.
            TIERS.clear();
            TIERS.addAll(read);
            CACHE.clear();
            loadedModified = modified;
            PhoenixEssentials.LOGGER.info("[phoenix_essentials] {} tier(s) from {}", TIERS.size(), FILE_NAME);
        } catch (Exception e) {
            PhoenixEssentials.LOGGER.warn("[phoenix_essentials] could not read {}: {}", FILE_NAME, e.toString());
            // A failed first read records 0, so callers go on with no tiers, and therefore no
            // overrides, under the normal throttle.
            if (loadedModified == -1L) {
                loadedModified = 0L;
            }
        }
    }

    private static void writeExample(Path path) throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("_about",
                "Tiers change Phoenix Essentials' settings per player as gates open. "
                        + "'when' is a gate expression (a | b & !c; blank is always open), "
                        + "'scope' a dimension id or *, and 'set' any setting of the server "
                        + "config by its name, e.g. homesPerPlayer, teleportCooldownSeconds, "
                        + "rtpMaxRadius, rtpAllowedDimensions, enableRtp. Tiers apply in "
                        + "order, so list them from the lowest up. Example: "
                        + "{ \"when\": \"conflux:discipline\", \"set\": { \"homesPerPlayer\": 3 } }");
        root.add("tiers", new JsonArray());
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(root));
    }

    private static boolean scopeMatches(String scope, String dimension) {
        // A null, blank or "*" scope matches everywhere. Any other scope must equal the full
        // dimension id string.
        return scope == null || scope.isBlank() || "*".equals(scope) || scope.equals(dimension);
    }

    private static Map<String, Object> resolve(ServerPlayer player) {
        reloadIfChanged();
        String dimension = player.level().dimension().location().toString();
        long now = player.level().getGameTime();

        // A cache entry made at tick 100 serves ticks 100 to 119. It is recomputed at tick 120, or
        // earlier if the player is in a different dimension.
        Cached cached = CACHE.get(player.getUUID());
        if (cached != null && now - cached.tick < CACHE_TICKS
                && cached.dimension.equals(dimension)) {
            return cached.values;
        }

        // Later tiers overwrite earlier ones. If one open tier sets homesPerPlayer to 3 and a
        // later one sets it to 5, the result is 5.
        Map<String, Object> values = new ConcurrentHashMap<>();
        for (Tier tier : TIERS) {
            if (!scopeMatches(tier.scope, dimension) || !SuiteGates.isOpen(player, tier.when)) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : tier.set.entrySet()) {
                ModConfigSpec.ConfigValue<?> base = BY_KEY.get(e.getKey());
                if (base == null) continue;
                try {
                    // A value that cannot be coerced is logged and skipped, so an earlier tier's
                    // value for that key, if any, stays in place.
                    values.put(e.getKey(), coerce(base.get(), e.getValue()));
                } catch (RuntimeException bad) {
                    PhoenixEssentials.LOGGER.warn("[phoenix_essentials] {}: bad value for '{}'",
                            FILE_NAME, e.getKey());
                }
            }
        }
        CACHE.put(player.getUUID(), new Cached(now, dimension, values));
        return values;
    }

    /** Read the json value as whatever the config holds, so the set cannot change its type. */
    private static Object coerce(Object like, JsonElement v) {
        // Each set value is converted to the Java type of the setting's current value.
        if (like instanceof Boolean) return v.getAsBoolean();
        if (like instanceof Integer) return v.getAsInt();
        if (like instanceof Long) return v.getAsLong();
        if (like instanceof Double) return v.getAsDouble();
        // For list settings, a JSON array becomes a list of strings and a single string becomes a
        // one-element list. For example, "minecraft:overworld" becomes a list holding just that
        // string.
        if (like instanceof List<?>) {
            List<String> out = new ArrayList<>();
            if (v.isJsonArray()) {
                v.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            } else {
                out.add(v.getAsString());
            }
            return out;
        }
        return v.getAsString();
    }

    // ═══════════════════════════════════════════════════════════════════════
    // The read side.
    // ═══════════════════════════════════════════════════════════════════════

    public static void forget(UUID player) {
        // Drops the player's cached values, so the next get resolves them fresh.
        CACHE.remove(player);
    }

    /** The effective value: the tier that overrides this, or the server config's own. */
    @SuppressWarnings("unchecked")
    public static <T> T get(ServerPlayer player, ModConfigSpec.ConfigValue<T> config) {
        // With no player, or a setting that was never registered, the server config's own value is
        // returned unchanged.
        if (player == null) return config.get();
        String key = KEYS.get(config);
        if (key == null) return config.get();
        Object over = resolve(player).get(key);
        // The unchecked cast relies on coerce having produced the same type as the config value.
        return over == null ? config.get() : (T) over;
    }

    public static boolean get(ServerPlayer player, ModConfigSpec.BooleanValue config) {
        // Casts to the generic form, then unboxes the Boolean result.
        return get(player, (ModConfigSpec.ConfigValue<Boolean>) config);
    }

    public static int get(ServerPlayer player, ModConfigSpec.IntValue config) {
        // Same as the boolean overload, for Integer settings.
        return get(player, (ModConfigSpec.ConfigValue<Integer>) config);
    }

    /**
     * Whether any loaded tier sets this key to true, for any player. Used at
     * command registration, where there is no player to resolve for.
     */
    public static boolean anyTierSetsTrue(String key) {
        // This ignores each tier's when and scope, so a key set true by any tier counts, even if
        // no player can open that tier.
        reloadIfChanged();
        for (Tier tier : TIERS) {
            JsonElement v = tier.set.get(key);
            // Only JSON primitives are checked. Gson reads a non-boolean primitive by parsing its
            // string, so a number such as 1 counts as false.
            if (v != null && v.isJsonPrimitive() && v.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
