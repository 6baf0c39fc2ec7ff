/*
 * Lets players list and claim item kits defined in kits.json under the config directory. Both
 * commands go through kits(), which writes a template with an empty kits object and an example
 * note when the file is missing, and parses the file again only when its modification time
 * changes. Every kit name is checked by open(), which needs both the kits feature and the per-kit
 * gate rule, so /kits shows exactly the kits that /kit will hand out.
 */
package net.talmetro.essentials.command;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLPaths;
import net.talmetro.essentials.PhoenixEssentials;
import net.talmetro.essentials.config.EssentialsGateRules;

/** kits, kit <name>: item kits from kits.json. */
public final class KitCommand {

    /**
     * The last kits object that parsed successfully; a later failed read leaves it unchanged.
     */
    private static JsonObject kits = new JsonObject();
    /**
     * Modification time in epoch ms of the file that kits was parsed from; -1 forces a parse on
     * the first call.
     */
    private static long loadedModified = -1L;

    private KitCommand() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("kits").executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            // Joins the allowed kit names with commas; an empty string means no kit passed open(),
            // which gives the fallback reply.
            String open = kits().keySet().stream().filter(k -> open(p, k)).collect(Collectors.joining(", "));
            return EssentialsTeleport.reply(c.getSource(), open.isEmpty() ? "§7No kits available." : "§eKits: §f" + open);
        }));
        d.register(Commands.literal("kit").then(Commands.argument("name", StringArgumentType.word()).executes(c -> {
            ServerPlayer p = c.getSource().getPlayerOrException();
            String name = StringArgumentType.getString(c, "name");
            JsonObject all = kits();
            // A kit that exists but is gated gets the same reply as one that does not exist.
            if (!all.has(name) || !open(p, name)) {
                return EssentialsTeleport.reply(c.getSource(), "§cNo kit " + name + " is available to you.");
            }
            JsonObject kit = all.getAsJsonObject(name);
            // Each key is an item id and its value a count; an id that does not parse or is not
            // registered is logged and skipped, and the remaining items are still given.
            for (String item : kit.keySet()) {
                ResourceLocation id = ResourceLocation.tryParse(item);
                if (id != null && BuiltInRegistries.ITEM.containsKey(id)) {
                    // The JSON count goes straight into the new stack, e.g. "minecraft:bread": 8
                    // gives a stack of 8.
                    p.getInventory().add(new ItemStack(BuiltInRegistries.ITEM.get(id), kit.get(item).getAsInt()));
                } else {
                    PhoenixEssentials.LOGGER.warn("[phoenix_essentials] kit {}: unknown item {} skipped", name, item);
                }
            }
            return EssentialsTeleport.reply(c.getSource(), "§aReceived kit " + name + ".");
        })));
    }

    private static boolean open(ServerPlayer p, String kit) {
        return EssentialsTeleport.featureAllowed(p, "kits") && EssentialsGateRules.kitAllowed(p, kit);
    }

    /** Re-read on change; a bad edit keeps the last kits. */
    private static synchronized JsonObject kits() {
        Path path = FMLPaths.CONFIGDIR.get().resolve("phoenix_essentials").resolve("kits.json");
        try {
            // The first run writes a pretty-printed template whose kits object is empty, so no kit
            // exists until someone edits the file.
            if (!Files.exists(path)) {
                JsonObject root = new JsonObject();
                root.addProperty("_about", "Kits by name, each item id to count; gate_rules.json can gate one. "
                        + "Example: \"kits\": { \"starter\": { \"minecraft:stone_pickaxe\": 1, \"minecraft:bread\": 8 } }");
                root.add("kits", new JsonObject());
                Files.createDirectories(path.getParent());
                Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(root));
            }
            long modified = Files.getLastModifiedTime(path).toMillis();
            // Comparing timestamps avoids reading the file on every command. loadedModified is set
            // only after a parse succeeds, so a broken file is tried again on each call until it
            // parses.
            if (modified != loadedModified) {
                kits = JsonParser.parseString(Files.readString(path)).getAsJsonObject().get("kits").getAsJsonObject();
                loadedModified = modified;
            }
        } catch (Exception e) {
            PhoenixEssentials.LOGGER.warn("[phoenix_essentials] could not read kits.json: {}", e.toString());
        }
        return kits;
    }
}
