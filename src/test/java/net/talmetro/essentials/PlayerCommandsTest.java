/*
 * Checks the chat, info, kit, admin and inventory commands end to end. Players join and type
 * commands as text through Host.run. Each check reads either the last message a player received or
 * the player's live server state, and a last message starting with §c counts as a failed command.
 * Before the server starts, start is given a kits file with a starter kit and a vip kit, plus a
 * gate rule that ties vip to the g:vip gate.
 */
package net.talmetro.essentials;

import static net.talmetro.essentials.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The player and admin commands, typed by players through the launcher. */
class PlayerCommandsTest {
    /**
     * This is the config folder where these tests write, read and delete kits.json and seen.json.
     */
    static final String DIR = "config/phoenix_essentials/";

    @BeforeAll
    static void up() {
        start(DIR + "kits.json", "{\"kits\":{\"starter\":{\"minecraft:bread\":3},\"vip\":{\"minecraft:diamond\":2}}}",
                DIR + "gate_rules.json", "{\"kits\":{\"vip\":\"g:vip\"}}");
    }

    @Test
    void msg() {
        run("join mia", "join max", "mia /nick Mimi", "mia /msg max hi there");
        // The receiver sees the sender's nickname Mimi, not the account name.
        assertTrue(last("max").contains("Mimi") && last("max").endsWith("hi there"));
        // Once social is disabled for the overworld, mia's message fails and max's last line is
        // still the earlier one.
        run("api social minecraft:overworld DISABLED", "mia /msg max yo");
        assertTrue(last("mia").startsWith("§c") && last("max").endsWith("hi there"));
    }

    @Test
    void nick() {
        run("join nia", "nia /nick Zed", "nia /playerinfo nia");
        assertTrue(last("nia").contains("Nickname: §fZed"));
        // /nick with no name clears the nickname, which playerinfo then shows as -.
        run("nia /nick", "nia /playerinfo nia");
        assertTrue(last("nia").contains("Nickname: §f-"));
    }

    @Test
    void ignore() {
        run("join ida", "join ivo", "ida /ignore ivo", "ivo /msg ida psst");
        // The ignored sender is told so, and ida never receives the message.
        assertTrue(last("ivo").contains("ignoring") && !last("ida").contains("psst"));
        run("ida /unignore ivo", "ivo /msg ida psst");
        assertTrue(last("ida").endsWith("psst"));
        // A second /unignore fails because ivo is no longer on the list.
        run("ida /unignore ivo");
        assertTrue(last("ida").startsWith("§c"));
    }

    @Test
    void afk() {
        run("join ada", "join abe", "ada /afk");
        // The AFK toggle is announced to other players both when it turns on and when it turns
        // off.
        assertTrue(last("abe").contains("ada is now AFK"));
        run("ada /afk");
        assertTrue(last("abe").contains("ada is no longer AFK"));
    }

    @Test
    void playerinfo() {
        run("join pia", "join pat", "move pia 10 70 -5 minecraft:the_nether", "health pia 12", "tick 1200", "pat /playerinfo pia");
        String s = last("pat");
        // Each expected part comes from the setup: the dimension and coordinates from move,
        // 12.0/20.0 from health 12, and 0h 1m from 1200 ticks at 20 ticks a second.
        assertTrue(s.contains("pia") && s.contains("the_nether 10 70 -5") && s.contains("12.0/20.0") && s.contains("survival") && s.contains("0h 1m"));
    }

    @Test
    void seen() throws Exception {
        run("join sid", "join sue", "sid /seen sue");
        assertTrue(last("sid").contains("online"));
        run("leave sue", "sid /seen sue");
        // After sue leaves, /seen reports a last-seen time and seen.json gains an entry under her
        // name.
        assertTrue(last("sid").contains("last seen") && read(DIR + "seen.json").contains("\"sue\""));
        // seen.json is overwritten directly on disk with an epoch-millisecond time, so /seen must
        // read the file and print a formatted date containing the year.
        Files.writeString(Path.of(DIR + "seen.json"), "{\"zoe\":1000000000000}");
        run("sid /seen zoe");
        assertTrue(last("sid").contains("2001"));
        run("sid /seen nobody");
        // A name absent from seen.json is reported as never seen.
        assertTrue(last("sid").contains("never"));
    }

    @Test
    void playtime() {
        run("join tess", "tick 72000", "tess /playtime");
        // 72000 ticks at 20 a second is exactly one hour, hence 1h 0m.
        assertTrue(last("tess").endsWith("1h 0m"));
    }

    @Test
    void kits() throws Exception {
        run("join kim", "kim /kits");
        // Without the g:vip gate, vip is left out of /kits, and /kit vip fails just like the
        // unknown kit nope.
        assertTrue(last("kim").contains("starter") && !last("kim").contains("vip"));
        run("kim /kit vip");
        assertTrue(last("kim").startsWith("§c"));
        run("kim /kit nope");
        assertTrue(last("kim").startsWith("§c"));
        run("kim /kit starter", "gate kim g:vip", "kim /kits");
        assertTrue(last("kim").contains("vip"));
        run("kim /kit vip");
        Inventory inv = player("kim").getInventory();
        // starter's 3 bread land in slot 0 and vip's 2 items in slot 1, as the kits file lists
        // them.
        assertTrue(inv.getItem(0).getItem() == Items.BREAD && inv.getItem(0).getCount() == 3 && inv.getItem(1).getCount() == 2);
        Files.delete(Path.of(DIR + "kits.json"));
        run("kim /kits");
        // With kits.json gone, /kits writes a new file holding an _about entry and reports no
        // kits.
        assertTrue(read(DIR + "kits.json").contains("_about") && last("kim").contains("No kits"));
    }

    @Test
    void healFeed() {
        run("join hal", "op hal", "health hal 5", "food hal 3", "hal /heal", "hal /feed");
        ServerPlayer p = player("hal");
        // Health and food start low, so full values of 20 show that /heal and /feed both acted,
        // with saturation raised as well.
        assertTrue(p.getHealth() == 20 && p.getFoodData().getFoodLevel() == 20 && p.getFoodData().getSaturationLevel() == 20);
    }

    @Test
    void invsee() {
        run("join ivan", "join iris", "op ivan", "hold iris minecraft:diamond 5", "ivan /invsee iris");
        // /invsee lists the held stack as id x count and leaves empty air slots out.
        assertTrue(last("ivan").contains("minecraft:diamond x5") && !last("ivan").contains("air"));
    }

    @Test
    void godFly() {
        run("join gus", "op gus", "gus /god", "gus /fly");
        Abilities a = player("gus").getAbilities();
        assertTrue(a.invulnerable && a.mayfly);
        run("gus /god", "gus /fly");
        // The same Abilities object is read again after the second /god and /fly, and both flags
        // are off, so each command toggles.
        assertFalse(a.invulnerable || a.mayfly);
    }

    @Test
    void gamemodes() {
        // Before op, /gmc leaves gil in survival.
        run("join gil", "gil /gmc");
        assertEquals("survival", player("gil").gameMode.getGameModeForPlayer().getName());
        run("op gil");
        for (String m : new String[] {"gmc creative", "gma adventure", "gmsp spectator", "gms survival"}) {
            run("gil /" + m.split(" ")[0]);
            assertEquals(m.split(" ")[1], player("gil").gameMode.getGameModeForPlayer().getName());
        }
    }

    @Test
    void autotrash() {
        run("join ali", "ali /essentialsautotrash");
        // With an empty hand, /essentialsautotrash fails.
        assertTrue(last("ali").startsWith("§c"));
        run("hold ali minecraft:dirt 10", "ali /essentialsautotrash", "ali /essentialstrash");
        assertTrue(last("ali").contains("minecraft:dirt"));
        Inventory inv = player("ali").getInventory();
        run("tick 1", "pickup ali minecraft:dirt 5", "pickup ali minecraft:stone 5");
        // The 5 dirt picked up are discarded, so slot 0 stays at the 10 held, while the stone is
        // kept in slot 1.
        assertEquals(10, inv.getItem(0).getCount());
        assertEquals(Items.STONE, inv.getItem(1).getItem());
        run("ali /essentialsautotrash");
        // A second /essentialsautotrash on the held dirt turns it off again.
        assertTrue(last("ali").contains("no longer"));
    }
}
