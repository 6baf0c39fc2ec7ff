/*
 * Keeps server-wide named warp spots in warps.json. warps() loads them lazily into a sorted map,
 * and save() writes the whole map back after each admin change. Operators add or replace a warp at
 * their own position and delete one; players teleport to a warp or list them, and both uses are
 * filtered by the warp gate rules.
 */
package net.talmetro.essentials.command;

import static com.mojang.brigadier.arguments.StringArgumentType.getString;
import static com.mojang.brigadier.arguments.StringArgumentType.word;
import static net.talmetro.essentials.command.EssentialsTeleport.player;
import static net.talmetro.essentials.command.EssentialsTeleport.reply;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.neoforged.fml.loading.FMLPaths;
import net.talmetro.essentials.PhoenixEssentials;
import net.talmetro.essentials.capability.PlayerEssentialsData.Home;
import net.talmetro.essentials.config.EssentialsGateRules;

/** setwarp/delwarp name (admin), warp name, warps; kept in config/phoenix_essentials/warps.json. */
public final class WarpCommand {

    private static final Gson GSON = new Gson();
    /**
     * The path is resolved once, when the class loads.
     */
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("phoenix_essentials").resolve("warps.json");
    /** Read on first use. */
    private static Map<String, Home> warps;

    private WarpCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("setwarp").requires(s -> s.hasPermission(2))
                .then(Commands.argument("name", word()).executes(player((c, s, p) -> {
                    // An existing warp with the same name is overwritten without a warning.
                    warps().put(getString(c, "name"), EssentialsTeleport.here(p));
                    return save(s, "§aWarp " + getString(c, "name") + " set.");
                }))));
        d.register(Commands.literal("delwarp").requires(s -> s.hasPermission(2))
                .then(Commands.argument("name", word()).executes(c -> warps().remove(getString(c, "name")) == null
                        ? reply(c.getSource(), "§cNo warp named " + getString(c, "name") + ".")
                        : save(c.getSource(), "§aWarp " + getString(c, "name") + " deleted."))));
        d.register(Commands.literal("warp").then(Commands.argument("name", word()).executes(player((c, s, p) -> {
            String name = getString(c, "name");
            Home spot = warps().get(name);
            // A gated warp looks missing, as in /warps.
            return spot == null || !EssentialsGateRules.warpAllowed(p, name) ? reply(s, "§cNo warp named " + name + " is open to you.")
                    : EssentialsTeleport.to(s, p, spot, true, "§aWarped to " + name + ".");
        }))));
        d.register(Commands.literal("warps").executes(player((c, s, p) -> {
            // warps is a TreeMap, so the names are listed in alphabetical order.
            String list = String.join(", ", warps().keySet().stream().filter(n -> EssentialsGateRules.warpAllowed(p, n)).toList());
            return reply(s, list.isEmpty() ? "§7No warps available." : "§eWarps: " + list);
        })));
    }

    private static Map<String, Home> warps() {
        // The file is loaded only once, so hand edits made later are not seen until a restart, and
        // the next save overwrites them.
        if (warps == null) {
            warps = new TreeMap<>();
            try {
                // A missing file leaves the map empty. A read or parse failure is logged and also
                // leaves it empty, so the next save writes only the warps set since then.
                if (Files.exists(FILE)) warps.putAll(GSON.fromJson(Files.readString(FILE), new TypeToken<Map<String, Home>>() {}));
            } catch (Exception e) {
                PhoenixEssentials.LOGGER.warn("[phoenix_essentials] could not read warps.json: {}", e.toString());
            }
        }
        return warps;
    }

    private static int save(CommandSourceStack s, String done) {
        try {
            Files.createDirectories(FILE.getParent());
            // The whole map is written each time; if writing fails, the change still stands in
            // memory and the reply says the save failed.
            Files.writeString(FILE, GSON.toJson(warps));
            return reply(s, done);
        } catch (Exception e) {
            return reply(s, "§cCould not save warps.json: " + e);
        }
    }
}
