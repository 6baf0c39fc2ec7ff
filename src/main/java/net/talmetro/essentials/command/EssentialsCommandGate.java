/*
 * Cancels commands whose root name maps to an Essentials setting that is off for the issuing
 * player. On each command event, onCommand takes the first parsed node's name and looks up its
 * config value in a fixed table. Only when the source entity is a ServerPlayer does it ask
 * EssentialsPolicy whether that setting allows the player. On refusal the event is canceled and
 * the player gets a red chat message. Commands missing from the table, and commands run by
 * console, command blocks or other non-player sources, pass untouched.
 */
package net.talmetro.essentials.command;

import com.mojang.brigadier.context.ParsedCommandNode;

import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.CommandEvent;
import net.talmetro.essentials.config.EssentialsPolicy;
import net.talmetro.essentials.config.EssentialsServerConfig;

/** Internal on/off gate for Essentials utility commands, checked through {@link EssentialsPolicy}. */
@EventBusSubscriber(modid = "phoenix_essentials")
public final class EssentialsCommandGate {
    /**
     * Keys are root command literals, and several aliases share one setting. For example, home,
     * homes, sethome and delhome all follow ENABLE_HOME, so turning it off blocks all four.
     * Map.ofEntries builds an immutable map and throws at class initialisation if a key is
     * repeated.
     */
    private static final Map<String, ModConfigSpec.BooleanValue> BY_COMMAND = Map.ofEntries(
        Map.entry("home", EssentialsServerConfig.ENABLE_HOME),
        Map.entry("homes", EssentialsServerConfig.ENABLE_HOME),
        Map.entry("sethome", EssentialsServerConfig.ENABLE_HOME),
        Map.entry("delhome", EssentialsServerConfig.ENABLE_HOME),
        Map.entry("spawn", EssentialsServerConfig.ENABLE_SPAWN),
        Map.entry("warp", EssentialsServerConfig.ENABLE_WARP),
        Map.entry("warps", EssentialsServerConfig.ENABLE_WARP),
        Map.entry("back", EssentialsServerConfig.ENABLE_BACK),
        Map.entry("rtp", EssentialsServerConfig.ENABLE_RTP),
        Map.entry("tpa", EssentialsServerConfig.ENABLE_TPA),
        Map.entry("tpahere", EssentialsServerConfig.ENABLE_TPA),
        Map.entry("tpaccept", EssentialsServerConfig.ENABLE_TPA),
        Map.entry("tpdeny", EssentialsServerConfig.ENABLE_TPA),
        Map.entry("tpcancel", EssentialsServerConfig.ENABLE_TPA),
        Map.entry("msg", EssentialsServerConfig.ENABLE_MSG),
        Map.entry("nick", EssentialsServerConfig.ENABLE_NICK),
        Map.entry("ignore", EssentialsServerConfig.ENABLE_IGNORE),
        Map.entry("unignore", EssentialsServerConfig.ENABLE_IGNORE),
        Map.entry("afk", EssentialsServerConfig.ENABLE_AFK),
        Map.entry("playerinfo", EssentialsServerConfig.ENABLE_PLAYERINFO),
        Map.entry("seen", EssentialsServerConfig.ENABLE_SEEN),
        Map.entry("playtime", EssentialsServerConfig.ENABLE_PLAYTIME),
        Map.entry("kit", EssentialsServerConfig.ENABLE_KIT),
        Map.entry("kits", EssentialsServerConfig.ENABLE_KIT),
        Map.entry("heal", EssentialsServerConfig.ENABLE_HEAL_FEED),
        Map.entry("feed", EssentialsServerConfig.ENABLE_HEAL_FEED),
        Map.entry("invsee", EssentialsServerConfig.ENABLE_INVSEE),
        Map.entry("god", EssentialsServerConfig.ENABLE_GODFLY),
        Map.entry("fly", EssentialsServerConfig.ENABLE_GODFLY),
        Map.entry("gmc", EssentialsServerConfig.ENABLE_GAMEMODE_SHORTCUTS),
        Map.entry("gms", EssentialsServerConfig.ENABLE_GAMEMODE_SHORTCUTS),
        Map.entry("gma", EssentialsServerConfig.ENABLE_GAMEMODE_SHORTCUTS),
        Map.entry("gmsp", EssentialsServerConfig.ENABLE_GAMEMODE_SHORTCUTS),
        Map.entry("top", EssentialsServerConfig.ENABLE_TOP),
        Map.entry("tpx", EssentialsServerConfig.ENABLE_TPX),
        Map.entry("tpforce", EssentialsServerConfig.ENABLE_TPFORCE),
        Map.entry("tphere", EssentialsServerConfig.ENABLE_TPFORCE),
        Map.entry("leaderboards", EssentialsServerConfig.ENABLE_LEADERBOARDS)
    );

    private EssentialsCommandGate() {}

    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        // The event fires after parsing but before execution, so the gate reads the parsed node
        // chain rather than raw command text.
        List<ParsedCommandNode<CommandSourceStack>> nodes = event.getParseResults().getContext().getNodes();
        // Input that matched no command node leaves the list empty; returning here keeps get(0)
        // from throwing.
        if (nodes.isEmpty()) {
            return;
        }
        // Only the root literal counts, so "/tpa someone" and a bare "/tpa" both resolve to "tpa"
        // whatever arguments follow.
        String root = nodes.get(0).getNode().getName();
        ModConfigSpec.BooleanValue setting = BY_COMMAND.get(root);
        // Roots absent from the table, such as vanilla commands, are never gated.
        if (setting == null) {
            return;
        }
        Object entity = event.getParseResults().getContext().getSource().getEntity();
        // Non-player sources fall through here, so a disabled setting never blocks them.
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }
        if (!EssentialsPolicy.get(player, setting)) {
            // Canceling the event stops the command from executing; the message uses the legacy §c
            // formatting code, which renders red.
            event.setCanceled(true);
            player.sendSystemMessage(Component.literal("§cThat command is not available to you yet."));
        }
    }
}
