package net.talmetro.essentials.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.talmetro.essentials.EssentialsHcMode;
import net.talmetro.essentials.config.EssentialsPolicy;
import net.talmetro.essentials.config.EssentialsServerConfig;
import net.talmetro.essentials.hc.hcCompileMerged1;

/**
 * Registers every command Phoenix Essentials provides.
 */
public final class EssentialsCommands {

    private EssentialsCommands() {}

    /**
     * Each feature below registers through exactly one path: the hcCompileMerged1 call when
     * takeover() is true, or the local command class otherwise, never both. A block is skipped
     * only when the spec has loaded, the config flag is off and no tier sets the key true. A
     * skipped feature has no command on this dispatcher until registerAll runs again, so editing
     * the config alone cannot bring it back. !specLoaded is tested first so that the short-circuit
     * keeps every ENABLE_* value unread until the spec has loaded.
     */
    public static void registerAll(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Without a loaded spec every feature registers; otherwise a feature
        // registers when its config is on or when any gate tier could turn it on.
        boolean specLoaded = EssentialsServerConfig.SPEC.isLoaded();
        // Read once, so every feature in this pass takes the same path even if the mode flips part
        // way through.
        boolean takeover = EssentialsHcMode.takeover();

        // ── Homes ────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_HOME.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableHome")) {
            // anyTierSetsTrue ignores each tier's when and scope. One tier setting enableHome true
            // therefore registers the commands on the shared dispatcher even if that tier's gate
            // never opens for anyone.
            if (takeover) {
                // The takeover path registers sethomelimit as a separate call, while the local
                // path registers everything through HomeCommand.register alone. Keep the two
                // together when changing the gate above.
                hcCompileMerged1.register_real_home_commands(dispatcher);
                hcCompileMerged1.register_real_sethomelimit_command(dispatcher);
            } else {
                HomeCommand.register(dispatcher);
            }
        }

        // ── Spawn ────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_SPAWN.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableSpawn")) {
            if (takeover) {
                hcCompileMerged1.register_real_spawn_commands(dispatcher);
            } else {
                SpawnCommand.register(dispatcher);
            }
        }

        // ── Warps ────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_WARP.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableWarp")) {
            if (takeover) {
                hcCompileMerged1.register_real_warp_commands(dispatcher);
            } else {
                WarpCommand.register(dispatcher);
            }
        }

        // ── Back ─────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_BACK.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableBack")) {
            if (takeover) {
                hcCompileMerged1.register_real_back_command(dispatcher);
            } else {
                BackCommand.register(dispatcher);
            }
        }

        // ── RTP ──────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_RTP.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableRtp")) {
            if (takeover) {
                hcCompileMerged1.register_real_rtp_command(dispatcher);
            } else {
                RtpCommand.register(dispatcher);
            }
        }

        // ── TPA ──────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_TPA.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableTpa")) {
            if (takeover) {
                hcCompileMerged1.register_real_tpa_commands(dispatcher);
            } else {
                TpaCommand.register(dispatcher);
            }
        }

        // ── Messaging ────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_MSG.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableMsg")) {
            if (takeover) {
                hcCompileMerged1.register_real_message_commands(dispatcher);
            } else {
                MessageCommand.register(dispatcher);
            }
        }

        // ── Nicknames ────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_NICK.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableNick")) {
            if (takeover) {
                hcCompileMerged1.register_real_nick_command(dispatcher);
            } else {
                NickCommand.register(dispatcher);
            }
        }

        // ── Ignore list ──────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_IGNORE.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableIgnore")) {
            if (takeover) {
                hcCompileMerged1.register_real_ignore_commands(dispatcher);
            } else {
                IgnoreCommand.register(dispatcher);
            }
        }

        // ── AFK ──────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_AFK.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableAfk")) {
            if (takeover) {
                hcCompileMerged1.register_real_afk_command(dispatcher);
            } else {
                AfkCommand.register(dispatcher);
            }
        }

        // ── Player info ──────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_PLAYERINFO.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enablePlayerInfo")) {
            if (takeover) {
                hcCompileMerged1.register_real_playerinfo_command(dispatcher);
            } else {
                PlayerInfoCommand.register(dispatcher);
            }
        }

        // ── Seen ─────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_SEEN.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableSeen")) {
            if (takeover) {
                hcCompileMerged1.register_real_seen_command(dispatcher);
            } else {
                SeenCommand.register(dispatcher);
            }
        }

        // ── Playtime ─────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_PLAYTIME.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enablePlaytime")) {
            if (takeover) {
                hcCompileMerged1.register_real_playtime_command(dispatcher);
            } else {
                PlaytimeCommand.register(dispatcher);
            }
        }

        // ── Kits ─────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_KIT.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableKit")) {
            if (takeover) {
                hcCompileMerged1.register_real_kit_commands(dispatcher);
            } else {
                KitCommand.register(dispatcher);
            }
        }

        // ── Heal / feed ──────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_HEAL_FEED.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableHealFeed")) {
            if (takeover) {
                hcCompileMerged1.register_real_heal_feed_commands(dispatcher);
            } else {
                HealFeedCommand.register(dispatcher);
            }
        }

        // ── Inventory peek ───────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_INVSEE.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableInvsee")) {
            if (takeover) {
                hcCompileMerged1.register_real_invsee_command(dispatcher);
            } else {
                InvseeCommand.register(dispatcher);
            }
        }

        // ── God + fly ────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_GODFLY.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableGodFly")) {
            if (takeover) {
                hcCompileMerged1.register_real_god_fly_commands(dispatcher);
            } else {
                GodFlyCommand.register(dispatcher);
            }
        }

        // ── Gamemode shortcuts ───────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_GAMEMODE_SHORTCUTS.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableGamemodeShortcuts")) {
            if (takeover) {
                hcCompileMerged1.register_real_gamemode_commands(dispatcher);
            } else {
                GamemodeShortcutCommand.register(dispatcher);
            }
        }

        // ── Top ──────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_TOP.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableTop")) {
            if (takeover) {
                hcCompileMerged1.register_real_top_command(dispatcher);
            } else {
                TopCommand.register(dispatcher);
            }
        }

        // ── Tpx ──────────────────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_TPX.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableTpx")) {
            if (takeover) {
                hcCompileMerged1.register_real_tpx_command(dispatcher);
            } else {
                TpxCommand.register(dispatcher);
            }
        }

        // ── Force teleport ───────────────────────────────────────────────────
        if (!specLoaded
                || EssentialsServerConfig.ENABLE_TPFORCE.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableTpforce")) {
            if (takeover) {
                hcCompileMerged1.register_real_tpforce_commands(dispatcher);
            } else {
                TpForceCommand.register(dispatcher);
            }
        }

        // ── Leaderboards ──
        if (takeover && (!specLoaded
                || EssentialsServerConfig.ENABLE_LEADERBOARDS.get()
                // a rule can turn it on later; pre-register so it has something to open
                || EssentialsPolicy.anyTierSetsTrue("enableLeaderboards"))) {
            // Leaderboards register only on the takeover path. With takeover off, nothing
            // registers them, whatever ENABLE_LEADERBOARDS or the tiers say.
            hcCompileMerged1.register_real_leaderboards_command(dispatcher);
        }

        // ── Trash ────────────────────────────────────────────────────────────
        if (takeover) {
            // Trash has no enable setting and no tier check, so one of these two branches always
            // registers it.
            hcCompileMerged1.register_real_trash_commands(dispatcher);
        } else {
            // On the local path, trash and auto-trash always register as a pair.
            EssentialsTrashCommand.register(dispatcher);
            EssentialsAutoTrashCommand.register(dispatcher);
        }
    }
}
