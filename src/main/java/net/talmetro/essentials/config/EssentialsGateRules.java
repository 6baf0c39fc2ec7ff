package net.talmetro.essentials.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;
import net.talmetro.essentials.PhoenixEssentials;
import net.talmetro.wiki.api.gate.SuiteGates;

/**
 * Gate expressions for individual warps and kits, keyed by name. A name with
 * no rule is open to everyone. The rules are read from
 * {@code config/phoenix_essentials/gate_rules.json}:
 *
 * <pre>{@code
 * {
 *   "warps": { "deep_vault": "conflux:node/phoenixcore:vault_access" },
 *   "kits":  { "starter_pack": "conflux:discipline" }
 * }
 * }</pre>
 */
public final class EssentialsGateRules {

    private EssentialsGateRules() {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** lowercase name - expression. */
    private static final Map<String, String> WARPS = new HashMap<>();
    private static final Map<String, String> KITS = new HashMap<>();
    /**
     * -1 means no load has been attempted yet. It also disables the one-second throttle, so the
     * first call always reads the file.
     */
    private static long loadedModified = -1L;
    private static long lastCheckedNanos = 0L;

    private static Path file() {
        return FMLPaths.CONFIGDIR.get()
                .resolve("phoenix_essentials").resolve("gate_rules.json");
    }

    /**
     * Checks the file at most once per second (1_000_000_000 ns) after the first attempt. Between
     * checks, calls use the maps as last read. A change is detected by modification time in
     * milliseconds, so an edit that leaves the time unchanged is not picked up.
     */
    private static synchronized void reloadIfChanged() {
        long now = System.nanoTime();
        if (now - lastCheckedNanos < 1_000_000_000L && loadedModified != -1L) {
            return;
        }
        lastCheckedNanos = now;
        Path path = file();
        try {
            // A missing file is replaced by an empty example. From then on, every name is open
            // until rules are added.
            if (!Files.exists(path)) {
                JsonObject root = new JsonObject();
                root.addProperty("_about",
                        "Gate expressions for single warps and kits, by name. "
                                + "A name that is not listed is open to everyone. "
                                + "Example: \"warps\": { \"deep_vault\": \"conflux:node/phoenixcore:vault_access\" }");
                root.add("warps", new JsonObject());
                root.add("kits", new JsonObject());
                Files.createDirectories(path.getParent());
                Files.writeString(path, GSON.toJson(root));
            }
            long modified = Files.getLastModifiedTime(path).toMillis();
            if (modified == loadedModified) {
                return;
            }
            JsonObject root = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
            Map<String, String> warps = new HashMap<>();
            Map<String, String> kits = new HashMap<>();
            read(root, "warps", warps);
            read(root, "kits", kits);
            // Both maps are replaced only after the whole file has been read, so any error keeps
            // the previous rules.
            WARPS.clear();
            WARPS.putAll(warps);
            KITS.clear();
            KITS.putAll(kits);
            // Set last, so a failure anywhere above leaves the old time in place and the next
            // check, a second later, tries again.
            loadedModified = modified;
        } catch (Exception e) {
            PhoenixEssentials.LOGGER.warn(
                    "[phoenix_essentials] could not read gate_rules.json: {}",
                    e.toString());
            // A malformed edit must not make everything gated; drop to open.
            if (loadedModified == -1L) {
                // 0 never equals a real modification time. Setting it re-enables the throttle
                // while still forcing a reread once the file changes.
                loadedModified = 0L;
            }
        }
    }

    private static void read(JsonObject root, String key, Map<String, String> into) {
        if (!root.has(key)) return;
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject(key).entrySet()) {
            // Names are lowercased on both sides, so "Deep_Vault" and "deep_vault" are the same
            // rule, and of two such keys the one read last wins.
            into.put(e.getKey().toLowerCase(Locale.ROOT),
                    e.getValue().getAsString());
        }
    }

    /** True when the warp is open to this player, meeting any named gate. */
    public static boolean warpAllowed(ServerPlayer player, String name) {
        reloadIfChanged();
        String expression = WARPS.get(name.toLowerCase(Locale.ROOT));
        return expression == null || SuiteGates.isOpen(player, expression);
    }

    /** True when the kit is open to this player, meeting any named gate. */
    public static boolean kitAllowed(ServerPlayer player, String name) {
        reloadIfChanged();
        String expression = KITS.get(name.toLowerCase(Locale.ROOT));
        return expression == null || SuiteGates.isOpen(player, expression);
    }
}
