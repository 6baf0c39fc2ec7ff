/*
 * Exercises the teleport commands against a server TOML with one home per player, a 2-second
 * teleport cooldown and an rtp radius of 50. A gate rule ties the vault warp to g:vault, and the
 * warps file already holds a warp named old. Players are moved with Host.run. Results are checked
 * through at, which prints the dimension and x y z as doubles, or through failed, which looks for
 * the §c prefix on the player's last message.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The teleport commands, typed by players through the launcher. */
class TeleportCommandsTest {
    @BeforeAll
    static void up() {
        start("config/phoenix_essentials-server.toml", "homesPerPlayer = 1\nteleportCooldownSeconds = 2\nrtpMaxRadius = 50\n",
                "config/phoenix_essentials/gate_rules.json", "{\"warps\":{\"vault\":\"g:vault\"}}",
                "config/phoenix_essentials/warps.json", "{\"old\":{\"dimension\":\"minecraft:the_end\",\"x\":1,\"y\":2,\"z\":3}}");
    }

    static String at(String n) {
        ServerPlayer p = player(n);
        return p.level().dimension().location() + " " + p.getX() + " " + p.getY() + " " + p.getZ();
    }

    static boolean failed(String n) {
        return last(n).startsWith("§c");
    }

    @Test
    void homes() {
        run("join hana", "join hal", "op hal", "move hana 10 70 10", "hana /sethome a", "hana /sethome b");
        // The second home breaks the configured limit of 1.
        assertTrue(failed("hana") && last("hana").contains("limit of 1"));
        run("move hana 20 70 20", "hana /sethome a", "hana /sethomelimit hana 2", "hana /sethome b");
        // Setting a again is allowed, but hana cannot raise her own limit; only op hal can.
        assertTrue(failed("hana"));
        run("hal /sethomelimit hana 2", "hana /sethome b", "move hana 0 64 0", "hana /home a");
        // /home a goes to the re-set spot at 20 70 20, not to the first one at 10 70 10.
        assertEquals("minecraft:overworld 20.0 70.0 20.0", at("hana"));
        run("hana /delhome a", "hana /homes");
        assertEquals("§eHomes: b", last("hana"));
    }

    @Test
    void spawn() {
        run("join sam", "op sam", "move sam 30 80 -30", "sam /setspawn", "move sam 0 64 0", "sam /spawn");
        // /setspawn at 30 80 -30 stores the block centre, so the player arrives at 30.5 and -29.5
        // with y unchanged.
        assertEquals("minecraft:overworld 30.5 80.0 -29.5", at("sam"));
    }

    @Test
    void warps() throws Exception {
        // The restart between setting and listing shows that warps are saved, and old comes from
        // the preset file.
        run("join walt", "op walt", "move walt 5 70 5", "walt /setwarp plaza", "move walt 6 90 6", "walt /setwarp vault",
                "walt /setwarp gone", "walt /delwarp gone", "restart", "join wren", "wren /warps");
        // vault is left out of wren's list until she gets the g:vault gate.
        assertTrue(last("wren").contains("old, plaza") && !last("wren").contains("vault"));
        String file = read("config/phoenix_essentials/warps.json");
        assertTrue(file.contains("vault") && !file.contains("gone"));
        run("wren /warp vault");
        assertTrue(failed("wren"));
        run("gate wren g:vault", "wren /warps");
        assertTrue(last("wren").contains("vault"));
        run("wren /warp vault");
        assertEquals("minecraft:overworld 6.0 90.0 6.0", at("wren"));
        // Waiting over a second gives the rewritten gate_rules.json a later file time than the
        // first write. Afterwards, with vault's rule an empty object, newcomer wes is refused.
        Thread.sleep(1100);
        Files.writeString(Path.of("config/phoenix_essentials/gate_rules.json"), "{\"warps\":{\"vault\":{}}}");
        run("join wes", "wes /warp vault");
        assertTrue(failed("wes"));
    }

    @Test
    void back() {
        run("join bea", "bea /back");
        // /back fails when no teleport has happened yet.
        assertTrue(failed("bea"));
        // tick 40, which is 2 seconds at 20 ticks a second, outlasts the cooldown the /spawn
        // started, so /back can return bea to 40 70 40.
        run("move bea 40 70 40", "bea /spawn", "tick 40", "bea /back");
        assertEquals("minecraft:overworld 40.0 70.0 40.0", at("bea"));
    }

    @Test
    void rtp() {
        run("join rita", "rita /rtp");
        ServerPlayer p = player("rita");
        BlockPos s = p.serverLevel().getSharedSpawnPos();
        // The bound of 51 is the configured radius of 50 plus one, and the landing height must be
        // 64.
        assertTrue(Math.abs(p.getX() - s.getX()) <= 51 && Math.abs(p.getZ() - s.getZ()) <= 51 && p.getY() == 64);
        // This TOML leaves rtpAllowedDimensions unset, so the default overworld-only list applies:
        // /rtp fails in the nether and rita stays where she was.
        run("move rita 0 70 0 minecraft:the_nether", "tick 40", "rita /rtp");
        assertTrue(failed("rita"));
        assertEquals("minecraft:the_nether 0.0 70.0 0.0", at("rita"));
    }

    @Test
    void tpa() {
        run("join tia", "join tom", "move tia 1 70 1", "move tom 2 70 2", "tia /tpa tom");
        assertTrue(last("tom").contains("/tpaccept"));
        run("tom /tpaccept");
        // After /tpa and /tpaccept, tia lands on tom; /tpahere then works the other way round,
        // bringing tom to tia.
        assertEquals(at("tom"), at("tia"));
        assertEquals("minecraft:overworld 2.0 70.0 2.0", at("tia"));
        run("move tia 4 70 4", "tia /tpahere tom", "tom /tpaccept");
        assertEquals("minecraft:overworld 4.0 70.0 4.0", at("tom"));
        assertEquals(at("tom"), at("tia"));
        run("move tia 5 70 5", "tia /tpa tom", "tom /tpdeny");
        // After a deny, tia stays at 5 70 5.
        assertTrue(last("tia").contains("denied") && at("tia").endsWith("5.0 70.0 5.0"));
        run("tia /tpa tom", "tia /tpcancel", "tom /tpaccept");
        // After /tpcancel, tom has no pending request left to accept.
        assertTrue(last("tom").contains("no pending"));
        run("tom /ignore tia", "tia /tpa tom");
        // A request to a player who ignores the sender is refused with an ignoring message.
        assertTrue(last("tia").contains("ignoring"));
    }

    @Test
    void top() {
        run("join tod", "place 500 90 500", "place 500 70 500", "move tod 500 60 500", "tod /top");
        // With blocks at y 90 and 70 above the player, /top uses the higher one and lands at 91,
        // centred at 500.5.
        assertEquals("minecraft:overworld 500.5 91.0 500.5", at("tod"));
    }

    @Test
    void tpx() {
        run("join xan", "op xan", "xan /tpx minecraft:the_nether");
        assertEquals("minecraft:the_nether 0.5 64.0 0.5", at("xan"));
    }

    @Test
    void tpforce() {
        run("join fay", "join fin", "join fox", "op fay", "move fin 7 70 7", "move fox 8 71 8", "fay /tpforce fin fox");
        // /tpforce moves the first named player to the second.
        assertEquals("minecraft:overworld 8.0 71.0 8.0", at("fin"));
        assertEquals(at("fin"), at("fox"));
        run("move fay 9 72 9", "fay /tphere fin");
        // /tphere brings the named player to the op.
        assertEquals("minecraft:overworld 9.0 72.0 9.0", at("fin"));
    }

    @Test
    void cooldown() {
        run("join cy", "cy /spawn", "move cy 1 70 1", "cy /spawn");
        // The first /spawn starts the 2-second cooldown, so an immediate second one fails with 2
        // seconds left.
        assertTrue(failed("cy") && last("cy").contains("2 more second"));
        run("tick 30", "cy /spawn");
        // After 30 ticks, which is 1.5 seconds, the 0.5 seconds left are shown rounded up as 1,
        // and cy stays at 1 70 1.
        assertTrue(last("cy").contains("1 more second") && at("cy").endsWith(" 1.0 70.0 1.0"));
        run("tick 10", "cy /spawn");
        // After 10 more ticks, 40 in all, the cooldown is over and /spawn moves cy.
        assertFalse(failed("cy") || at("cy").endsWith(" 1.0 70.0 1.0"));
    }
}
