/*
 * Answers when a named player was last online. Players who are online are reported directly;
 * otherwise the lower-cased name is looked up in seen.json under the config directory.
 * recordLogout stores the current time for a player by reading the whole file, updating one entry
 * and writing it all back. A missing or unreadable file reads as empty, so lookups say "never
 * seen" and the next write starts a fresh map.
 */
package net.talmetro.essentials.command;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;
import net.talmetro.essentials.PhoenixEssentials;

/** seen <name>; seen.json maps lower-case name to last log-out (epoch ms). */
public final class SeenCommand {

    private SeenCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("seen").then(Commands.argument("name", StringArgumentType.word()).executes(c -> {
            String name = StringArgumentType.getString(c, "name");
            // Online players are answered before the file is read at all.
            if (c.getSource().getServer().getPlayerList().getPlayerByName(name) != null) {
                return EssentialsTeleport.reply(c.getSource(), "§a" + name + " is online now.");
            }
            JsonElement at = read().get(name.toLowerCase(Locale.ROOT));
            return EssentialsTeleport.reply(c.getSource(), at == null ? "§c" + name + " has never been seen."
                    : "§e" + name + " was last seen " + new Date(at.getAsLong()) + ".");
        })));
    }

    /**
     * synchronized so that two recordLogout calls cannot interleave their read, update and write
     * and lose an entry.
     */
    public static synchronized void recordLogout(ServerPlayer player) {
        JsonObject all = read();
        // Lower-casing matches the key the seen lookup uses; a later log-out overwrites the
        // earlier time.
        all.addProperty(player.getScoreboardName().toLowerCase(Locale.ROOT), System.currentTimeMillis());
        try {
            Files.createDirectories(file().getParent());
            // The file is written compact, not pretty-printed; a failed write is only logged, and
            // that entry is lost.
            Files.writeString(file(), all.toString());
        } catch (Exception e) {
            PhoenixEssentials.LOGGER.warn("[phoenix_essentials] could not write seen.json: {}", e.toString());
        }
    }

    private static JsonObject read() {
        try {
            return JsonParser.parseString(Files.readString(file())).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject(); // missing or unreadable
        }
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("phoenix_essentials").resolve("seen.json");
    }
}
