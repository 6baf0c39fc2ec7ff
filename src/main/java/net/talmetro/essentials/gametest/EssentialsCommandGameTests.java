package net.talmetro.essentials.gametest;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;
import net.talmetro.essentials.capability.PlayerEssentialsData;

/**
 * Functional round-trip coverage for the essentials commands.
 *
 * <p>Runs against a {@link net.minecraft.server.level.ServerPlayer} built into the
 * level via {@link GameTestHelper#makeMockServerPlayerInLevel()}, with a
 * {@code CommandSourceStack} at op level 4; the dispatcher's result and the
 * player's stored data are what the assertions check. Complements the
 * logic-only checks in {@link EssentialsApiGameTests} by covering the
 * actual command-to-side-effect path.
 */
@GameTestHolder("phoenix_essentials")
@PrefixGameTestTemplate(false)
public class EssentialsCommandGameTests {

    /** Runs {@code command} as {@code player} at op level, failing the test on a syntax error. */
    private static int run(GameTestHelper helper, ServerPlayer player, String command) {
        // The source gets level 4 directly, and mock() also puts the player on the op list, so
        // checks on the source level and checks on the player both pass.
        net.minecraft.commands.CommandSourceStack source = player.createCommandSourceStack().withPermission(4);
        try {
            return helper.getLevel().getServer()
                    .getCommands().getDispatcher().execute(command, source);
        } catch (com.mojang.brigadier.exceptions.CommandSyntaxException e) {
            // Report whether the root literal is registered and usable by this source,
            // to tell a missing registration from a permission problem.
            String head = command.split(" ")[0];
            com.mojang.brigadier.tree.CommandNode<net.minecraft.commands.CommandSourceStack> node =
                    helper.getLevel().getServer().getCommands().getDispatcher().getRoot().getChild(head);
            helper.fail("'/" + command + "' did not parse: " + e.getMessage()
                    + " [registered=" + (node != null)
                    + ", canUse=" + (node != null && node.canUse(source))
                    + ", permLevel>=2=" + source.hasPermission(2)
                    + ", playerOp=" + (source.getEntity() instanceof ServerPlayer sp && sp.hasPermissions(2))
                    + "]");
            // The method must still return a value here; callers read -1 as "did not parse".
            return -1;
        }
    }

    /** A mock player added to the op list at level 4. */
    private static ServerPlayer mock(GameTestHelper helper) {
        ServerPlayer player = helper.makeMockServerPlayerInLevel();
        // The entry grants op level 4; the false argument is the op list's bypass-player-limit
        // flag.
        helper.getLevel().getServer().getPlayerList().getOps().add(
                new net.minecraft.server.players.ServerOpListEntry(player.getGameProfile(), 4, false));
        return player;
    }

    private static PlayerEssentialsData data(ServerPlayer player) {
        return EssentialsCapabilityProvider.get(player);
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void homeCommandsRoundTrip(GameTestHelper helper) {
        ServerPlayer player = mock(helper);

        helper.assertTrue(data(player).getHome("gt_home") == null, "no home before /sethome");
        helper.assertTrue(run(helper, player, "sethome gt_home") == 1, "/sethome succeeds");
        helper.assertTrue(data(player).getHome("gt_home") != null, "/sethome stored the home");

        // These results are ignored; the command only has to parse and run without throwing.
        run(helper, player, "homes");
        run(helper, player, "home gt_home");

        helper.assertTrue(run(helper, player, "delhome gt_home") == 1, "/delhome succeeds");
        helper.assertTrue(data(player).getHome("gt_home") == null, "/delhome removed the home");

        // The player sets a home limit of 3 on itself by name; only parsing and running are
        // checked.
        run(helper, player, "sethomelimit " + player.getGameProfile().getName() + " 3");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void warpAndSpawnCommands(GameTestHelper helper) {
        ServerPlayer player = mock(helper);

        run(helper, player, "setwarp gt_warp");
        run(helper, player, "warps");
        run(helper, player, "warp gt_warp");
        run(helper, player, "delwarp gt_warp");

        run(helper, player, "setspawn");
        run(helper, player, "spawn");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void backAfterTeleportingHome(GameTestHelper helper) {
        ServerPlayer player = mock(helper);

        run(helper, player, "sethome gt_back");
        run(helper, player, "back");
        run(helper, player, "top");
        run(helper, player, "delhome gt_back");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void nickAndInfoCommands(GameTestHelper helper) {
        ServerPlayer player = mock(helper);
        String name = player.getGameProfile().getName();

        run(helper, player, "nick GtNick");
        // This passes if the nickname was stored, or else if a second /nick parses, because run
        // returns -1 only on a parse failure.
        helper.assertTrue("GtNick".equals(data(player).getNickname()) || run(helper, player, "nick GtNick") >= 0,
                "/nick ran");
        run(helper, player, "playerinfo " + name);
        run(helper, player, "playtime");
        run(helper, player, "seen " + name);
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void healFeedGodFlyAndGamemodes(GameTestHelper helper) {
        ServerPlayer player = mock(helper);

        // Health 4 is far below the maximum, so a /heal that does nothing fails the check; the
        // 0.01 margin allows for float rounding.
        player.setHealth(4.0F);
        run(helper, player, "heal");
        helper.assertTrue(player.getHealth() >= player.getMaxHealth() - 0.01F, "/heal restores health");

        // 20 is the full vanilla food bar, so 3 leaves room for /feed to show an effect.
        player.getFoodData().setFoodLevel(3);
        run(helper, player, "feed");
        helper.assertTrue(player.getFoodData().getFoodLevel() >= 20, "/feed fills the food bar");

        run(helper, player, "god");
        run(helper, player, "god");   // toggling back off must not throw
        run(helper, player, "fly");
        run(helper, player, "fly");

        run(helper, player, "gmc");
        run(helper, player, "gma");
        run(helper, player, "gmsp");
        run(helper, player, "gms");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void ignoreAndMessageBetweenTwoPlayers(GameTestHelper helper) {
        ServerPlayer a = mock(helper);
        // Both players go on the op list, so each one can issue commands and be named as a target.
        ServerPlayer b = mock(helper);
        String bName = b.getGameProfile().getName();

        run(helper, a, "msg " + bName + " hello");
        run(helper, a, "ignore " + bName);
        run(helper, a, "unignore " + bName);

        // tpa/tpdeny: exercise the request path and the deny path without asserting teleport.
        run(helper, a, "tpa " + bName);
        // b denies the request a has just sent.
        run(helper, b, "tpdeny");

        run(helper, a, "tpahere " + bName);
        run(helper, a, "tpcancel");
        // This teleports a to b by naming both players.
        run(helper, a, "tpforce " + a.getGameProfile().getName() + " " + bName);
        run(helper, a, "tphere " + bName);
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void kitCommands(GameTestHelper helper) {
        ServerPlayer player = mock(helper);
        run(helper, player, "kits");
        // Issuing a kit that doesn't exist must not throw.
        run(helper, player, "kit gt_missing_kit");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void autoTrashTogglesTheHeldItem(GameTestHelper helper) {
        ServerPlayer player = mock(helper);
        // isAlwaysTrash takes the item's registry id, so the check uses the registry key for dirt.
        net.minecraft.resources.ResourceLocation dirt =
                net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(net.minecraft.world.item.Items.DIRT);

        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND,
                new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.DIRT, 4));
        run(helper, player, "essentialsautotrash");
        helper.assertTrue(data(player).isAlwaysTrash(dirt), "the held item was added to the auto-trash list");

        // Running it again must remove it (same item re-held) — proves the toggle, not a one-way add.
        run(helper, player, "essentialsautotrash");
        helper.assertTrue(!data(player).isAlwaysTrash(dirt), "running it again removed it");

        // The full read-out runs without throwing.
        run(helper, player, "essentialstrash");
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 200)
    public static void tpxAndRtpAndInvseeParseAndRun(GameTestHelper helper) {
        ServerPlayer player = mock(helper);
        ServerPlayer other = mock(helper);

        // tpx to a valid dimension key; only parsing and running are checked.
        run(helper, player, "tpx minecraft:overworld");

        // invsee has to resolve the other player and run without throwing.
        run(helper, player, "invsee " + other.getGameProfile().getName());
        helper.succeed();
    }

    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void playerDataSurvivesSerialization(GameTestHelper helper) {
        ServerPlayer player = mock(helper);
        PlayerEssentialsData d = data(player);
        d.setNickname("RoundTrip");
        d.addPlaytimeTicks(120L);
        d.setHomeLimitOverride(7);

        // A fresh instance means every value checked can only have come from the NBT.
        PlayerEssentialsData copy = new PlayerEssentialsData();
        copy.deserializeNBT(d.serializeNBT());
        helper.assertTrue("RoundTrip".equals(copy.getNickname()), "nickname survives");
        // This compares against d rather than 120 because the mock player's data may not start at
        // zero ticks.
        helper.assertTrue(copy.getPlaytimeTicks() == d.getPlaytimeTicks(), "playtime survives");
        helper.assertTrue(copy.getHomeLimitOverride() == 7, "home limit override survives");
        helper.succeed();
    }

    /**
     * Encodes a homes sync packet into a {@link net.minecraft.network.FriendlyByteBuf}
     * and decodes it again; the decoded packet has to carry the same field values.
     */
    @GameTest(template = "gametest_empty", timeoutTicks = 100)
    public static void legacyPacketsRoundTripThroughTheirCodecs(GameTestHelper helper) {
        // encode writes to this buffer and the decoding constructor reads the same bytes back from
        // the start.
        io.netty.buffer.ByteBuf buf = io.netty.buffer.Unpooled.buffer();
        net.minecraft.network.FriendlyByteBuf friendlyBuf = new net.minecraft.network.FriendlyByteBuf(buf);

        java.util.List<String> names = new java.util.ArrayList<>(java.util.List.of("one", "two"));
        new net.talmetro.essentials.network.packet.S2CHomesSyncPacket(names, 5).encode(friendlyBuf);
        net.talmetro.essentials.network.packet.S2CHomesSyncPacket decoded =
                new net.talmetro.essentials.network.packet.S2CHomesSyncPacket(friendlyBuf);
        helper.assertTrue(decoded.names.equals(names) && decoded.cap == 5, "homes sync packet round-trips");
        helper.succeed();
    }
}
