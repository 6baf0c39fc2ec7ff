/*
 * Gathers the mod's command registration, team lookups and leaderboard networking together with
 * the client-side leaderboard screen's state, layout and drawing, all behind static methods. On
 * the server, ess_handle_leaderboard_request and ess_handle_custom_stat_request read
 * EssentialsLeaderboardManager and answer with a sync payload that carries CSV text. On the
 * client, lb_cache_apply and lb_custom_cache_apply parse that text into LbDisplayRow lists held in
 * shared static fields, and the lbs_render_* methods draw those lists. The lbs_* selection fields
 * live here rather than in a screen, so they survive closing it. lbs_request_current and
 * lbs_pick_custom_stat send requests built from those fields.
 */
package net.talmetro.essentials.hc;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.talmetro.essentials.EssentialsLeaderboardManager;
import net.talmetro.essentials.client.EssentialsThemePalette;
import net.talmetro.essentials.command.*;
import net.talmetro.essentials.team.TeamCompatJava;

/**
 * HC helper: command registration, team answers, leaderboard payloads and the client state and
 * layout of the leaderboard screen. Ints stand for booleans (0/1).
 */
public final class hcCompileMerged1 {
    private hcCompileMerged1() {}

    // ── Commands: one line each, the command classes do the work ──
    public static void register_real_home_commands(CommandDispatcher<CommandSourceStack> d) { HomeCommand.registerHomes(d); }
    public static void register_real_sethomelimit_command(CommandDispatcher<CommandSourceStack> d) { HomeCommand.registerSetHomeLimit(d); }
    public static void register_real_spawn_commands(CommandDispatcher<CommandSourceStack> d) { SpawnCommand.register(d); }
    public static void register_real_warp_commands(CommandDispatcher<CommandSourceStack> d) { WarpCommand.register(d); }
    public static void register_real_back_command(CommandDispatcher<CommandSourceStack> d) { BackCommand.register(d); }
    public static void register_real_rtp_command(CommandDispatcher<CommandSourceStack> d) { RtpCommand.register(d); }
    public static void register_real_tpa_commands(CommandDispatcher<CommandSourceStack> d) { TpaCommand.register(d); }
    public static void register_real_message_commands(CommandDispatcher<CommandSourceStack> d) { MessageCommand.register(d); }
    public static void register_real_nick_command(CommandDispatcher<CommandSourceStack> d) { NickCommand.register(d); }
    public static void register_real_ignore_commands(CommandDispatcher<CommandSourceStack> d) { IgnoreCommand.register(d); }
    public static void register_real_afk_command(CommandDispatcher<CommandSourceStack> d) { AfkCommand.register(d); }
    public static void register_real_playerinfo_command(CommandDispatcher<CommandSourceStack> d) { PlayerInfoCommand.register(d); }
    public static void register_real_seen_command(CommandDispatcher<CommandSourceStack> d) { SeenCommand.register(d); }
    public static void register_real_playtime_command(CommandDispatcher<CommandSourceStack> d) { PlaytimeCommand.register(d); }
    public static void register_real_kit_commands(CommandDispatcher<CommandSourceStack> d) { KitCommand.register(d); }
    public static void register_real_heal_feed_commands(CommandDispatcher<CommandSourceStack> d) { HealFeedCommand.register(d); }
    public static void register_real_invsee_command(CommandDispatcher<CommandSourceStack> d) { InvseeCommand.register(d); }
    public static void register_real_god_fly_commands(CommandDispatcher<CommandSourceStack> d) { GodFlyCommand.register(d); }
    public static void register_real_gamemode_commands(CommandDispatcher<CommandSourceStack> d) { GamemodeShortcutCommand.register(d); }
    public static void register_real_top_command(CommandDispatcher<CommandSourceStack> d) { TopCommand.register(d); }
    public static void register_real_tpx_command(CommandDispatcher<CommandSourceStack> d) { TpxCommand.register(d); }
    public static void register_real_tpforce_commands(CommandDispatcher<CommandSourceStack> d) { TpForceCommand.register(d); }
    public static void register_real_trash_commands(CommandDispatcher<CommandSourceStack> d) { EssentialsTrashCommand.register(d); EssentialsAutoTrashCommand.register(d); }
    public static void register_real_leaderboards_command(CommandDispatcher<CommandSourceStack> d) {
        // Works only for a calling player, since getPlayerOrException fails for a console source.
        // It asks for category 0, all-time and player view, so the client gets the same sync an
        // in-screen request would bring. lb_cache_apply opens the screen itself when it finds no
        // screen open.
        d.register(Commands.literal("leaderboards").executes(c -> { ess_handle_leaderboard_request(c.getSource().getPlayerOrException(), 0, 0, 0); return 1; }));
    }

    // ── Team answers: "" for none, teammates joined by "\n", 1/0 ──
    public static String tc_team_id(ServerPlayer p) { return TeamCompatJava.getTeamId(p).orElse(""); }
    public static String tc_team_name(ServerPlayer p) { return TeamCompatJava.getTeamName(p).orElse(""); }
    /**
     * Each UUID appears in its toString form on its own line, and the player itself is included. A
     * player without a party gives an empty string, because the set is empty.
     */
    public static String tc_teammates(ServerPlayer p) { return TeamCompatJava.getTeammates(p).stream().map(UUID::toString).collect(Collectors.joining("\n")); }
    public static int tc_are_teammates(ServerPlayer a, ServerPlayer b) { return TeamCompatJava.areTeammates(a, b) ? 1 : 0; }
    /**
     * Returns 1 only when the team mod is present and its manager has loaded.
     */
    public static int tc_any_backend() { return TeamCompatJava.isAnyBackendLoaded() ? 1 : 0; }

    // ── Payloads ──
    public static void register_payloads(PayloadRegistrar r) {
        // Both requests come from a client. The handler casts the sending player to ServerPlayer
        // and passes it to the packet's on_received.
        r.playToServer(LeaderboardRequestPacket.TYPE, LeaderboardRequestPacket.STREAM_CODEC, (p, ctx) -> p.on_received((ServerPlayer) ctx.player()));
        r.playToServer(CustomStatRequestPacket.TYPE, CustomStatRequestPacket.STREAM_CODEC, (p, ctx) -> p.on_received((ServerPlayer) ctx.player()));
        // Server-to-client syncs take no player, and their on_received runs on the client.
        r.playToClient(LeaderboardSyncPacket.TYPE, LeaderboardSyncPacket.STREAM_CODEC, (p, ctx) -> p.on_received());
        r.playToClient(CustomStatSyncPacket.TYPE, CustomStatSyncPacket.STREAM_CODEC, (p, ctx) -> p.on_received());
    }

    // ── Server ──
    public static void ess_handle_leaderboard_request(ServerPlayer player, int category, int season, int team) {
        // A non-zero team picks team rows, whose third field is the member count. A non-zero
        // season switches to the current season's values. Both flags are ints, as
        // lbs_request_current sends them.
        String csv = team != 0 ? EssentialsLeaderboardManager.rawCsvForTeams(category, season != 0, 10) : EssentialsLeaderboardManager.rawCsvFor(category, season != 0, 10);
        // Category, season and team are echoed back so the client can tell whether the sync
        // matches what its screen has selected. Days left, the available category ids and team
        // support travel on every sync, so the screen's tabs and labels can be rebuilt from one
        // packet.
        PacketDistributor.sendToPlayer(player, new LeaderboardSyncPacket(category, season, team, csv, EssentialsLeaderboardManager.seasonDaysLeft(),
            EssentialsLeaderboardManager.availableCategoriesCsv(), EssentialsLeaderboardManager.teamSupportAvailable() ? 1 : 0));
    }

    public static void ess_handle_custom_stat_request(ServerPlayer player, String stat_id) {
        // The stat id is echoed so that lb_custom_cache_apply can drop answers for a stat the
        // player has since left.
        PacketDistributor.sendToPlayer(player, new CustomStatSyncPacket(stat_id, EssentialsLeaderboardManager.rawCsvForCustomStat(stat_id, 10)));
    }

    // ── Client cache (last sync) ──
    public static int lb_cache_loaded = 0;
    public static List<LbDisplayRow> lb_rows = new ArrayList<>();
    public static int lb_category = 0;
    public static int lb_season = 0;
    public static int lb_team = 0;
    /**
     * -1 stands until the first sync. Any negative value makes lbs_season_label show Season (off).
     */
    public static long lb_days_left = -1L;
    /**
     * Holds the category ids offered by the server, in the server's order. The array is empty
     * until the first sync.
     */
    public static int[] lb_visible = new int[0];
    public static int lb_team_available = 0;
    /** Rows of lbs_custom_selected_stat; null until its sync arrives. */
    public static List<LbDisplayRow> lb_custom_rows = null;

    // Entries are "name:value:crowns" joined by ','; the lazy name also takes ':' or ',' inside a name.
    private static final Pattern LB_ENTRY = Pattern.compile("(.*?):(-?\\d+):(-?\\d+)(?:,|$)");

    /**
     * Walks the text with find(), so each match consumes one entry and its trailing comma. For
     * "amy:60:1,ben:55:0" it yields (amy, "60", 1) and (ben, "55", 0). The value stays text and is
     * drawn exactly as sent; only the third field is parsed. Text with no entry, such as an empty
     * string, gives an empty list, which the screen shows as No entries yet.
     */
    static List<LbDisplayRow> lb_parse_rows(String csv) {
        List<LbDisplayRow> rows = new ArrayList<>();
        Matcher m = LB_ENTRY.matcher(csv);
        while (m.find()) {
            rows.add(new LbDisplayRow(m.group(1), m.group(2), Integer.parseInt(m.group(3))));
        }
        return rows;
    }

    /**
     * Replaces the curated cache in one step and marks it loaded. Only when no screen is open does
     * it also open the leaderboard screen. A sync that arrives while another screen is up
     * therefore changes the data without taking over the display.
     */
    public static void lb_cache_apply(int category, int season, int team, String csv, long days_left, String available, int team_available) {
        lb_rows = lb_parse_rows(csv);
        lb_category = category;
        lb_season = season;
        lb_team = team;
        lb_days_left = days_left;
        // For "0,3,9" this gives {0, 3, 9}. Empty pieces are filtered out, so an empty string
        // gives no tabs instead of an Integer.parseInt failure on "".
        lb_visible = Arrays.stream(available.split(",")).filter(s -> !s.isEmpty()).mapToInt(Integer::parseInt).toArray();
        lb_team_available = team_available;
        lb_cache_loaded = 1;
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen == null) {
            mc.setScreen(new HcEssentialsLeaderboardScreen(Component.literal("Leaderboards")));
            // The screen just opened shows the lbs_selected_* values kept from earlier. Suppose
            // the sync is the /leaderboards default of category 0 while the player last viewed
            // category 3. The cache is then marked unloaded and category 3 is requested, so
            // Loading... shows until it arrives.
            if (category != lbs_selected_category || season != lbs_selected_season || team != lbs_selected_team) {
                // Not what the screen shows as selected: wait for the right data.
                lb_cache_loaded = 0;
                lbs_request_current();
            }
        }
    }

    /**
     * Rows are kept only when the answer is for the stat currently selected. A late answer for a
     * stat the player has moved away from is dropped, and lb_custom_rows stays as it was.
     */
    public static void lb_custom_cache_apply(String stat_id, String csv) {
        if (stat_id.equals(lbs_custom_selected_stat)) {
            lb_custom_rows = lb_parse_rows(csv);
        }
    }

    // ── Leaderboard screen state (kept while the screen is closed) ──
    public static int lbs_custom_mode = 0;
    /**
     * These three fields form the selection that the curated view requests. lbs_request_current
     * sends them, and lb_cache_apply compares each sync against them.
     */
    public static int lbs_selected_category = 0;
    public static int lbs_selected_season = 0;
    public static int lbs_selected_team = 0;
    /**
     * Empty means the player is browsing the stat list. A non-empty id switches lbs_render_custom
     * to that stat's rows.
     */
    public static String lbs_custom_selected_stat = "";
    /**
     * 1 while typed text goes to lbs_custom_query. Picking a stat or leaving custom mode sets it
     * back to 0.
     */
    public static int lbs_search_focused = 0;
    /**
     * Index of the first stat shown in the browse list. lbs_custom_max_scroll gives its upper
     * bound.
     */
    public static int lbs_custom_scroll = 0;
    public static String lbs_custom_query = "";

    // Layout: a 400x230 panel centred in the gui (640x360 gives 120,65), 4 tab columns.
    private static final int LBS_PW = 400;
    private static final int LBS_PH = 230;
    private static final int LBS_COLS = 4;
    /**
     * (400 - 24) / 4 = 94 pixels per tab. The same 24 is taken off the panel width for the row
     * width passed to LbsLayout.
     */
    private static final int LBS_TAB_W = (LBS_PW - 24) / LBS_COLS;

    public static int lbs_panel_w() { return LBS_PW; }
    public static int lbs_panel_h() { return LBS_PH; }
    public static int lbs_tab_h() { return 14; }
    public static int lbs_row_h() { return 10; }
    public static int lbs_custom_browse_rows() { return 8; }
    public static int[] lbs_visible_ids() { return lb_visible; }
    public static int lbs_team_view_available() { return lb_team_available; }
    /**
     * Tabs fill rows of four, left to right, so index 5 sits in column 1 of the second row.
     */
    public static int lbs_tab_col(int i) { return i % LBS_COLS; }
    /**
     * The row is i / 4, times a 16-pixel step made of a 14-pixel tab and a 2-pixel gap. Index 5
     * therefore lands at tabs_y0 + 16.
     */
    public static int lbs_tab_y(int i, LbsLayout lay) { return lay.tabs_y0 + i / LBS_COLS * (lbs_tab_h() + 2); }

    /**
     * A half-open box test: a point at x + w or y + h counts as outside. Two boxes placed edge to
     * edge never both report a hover.
     */
    public static int lbs_hov(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h ? 1 : 0;
    }

    /**
     * Stacks the panel's parts top to bottom in 16-pixel steps. The tab rows start 24 below the
     * panel top. The mode row follows only when curated is non-zero, and the view row only when
     * curated and team view are both available. The list starts 4 below the last row. On a 640x360
     * screen with 5 categories, curated and team view: tabsY0 = 89, the two tab rows end at 125,
     * the mode row is at 125, the view row at 141 and the list at 161.
     */
    public static LbsLayout lbs_compute_layout(int screenW, int screenH, int nVisible, int curated, int teamViewAvail) {
        int px = (screenW - LBS_PW) / 2;
        int py = (screenH - LBS_PH) / 2;
        int step = lbs_tab_h() + 2;
        int tabsY0 = py + 24;
        // Tab rows hold the categories plus the Custom tab after them.
        int y = tabsY0 + (nVisible + LBS_COLS) / LBS_COLS * step + 4;
        int modeY = y;
        if (curated != 0) y += step;
        int viewVis = curated != 0 && teamViewAvail != 0 ? 1 : 0;
        int viewY = y;
        if (viewVis != 0) y += step;
        // tabsY0 + nVisible / 4 * step is the y that lbs_tab_y gives index nVisible, the slot
        // right after the categories.
        return new LbsLayout(px, py, LBS_PW - 24, tabsY0, LBS_TAB_W, tabsY0 + nVisible / LBS_COLS * step, modeY, curated, viewY, viewVis, y + 4);
    }

    /** The category label, cut with a '.' when it is wider than a tab. */
    public static String lb_category_short_label(int id) {
        Font f = Minecraft.getInstance().font;
        String s = EssentialsLeaderboardManager.Category.byId(id).label;
        // Tabs are 94 wide, so a label gets 86 pixels and 8 pixels are left as padding.
        int max = LBS_TAB_W - 8;
        if (f.width(s) <= max) return s;
        while (s.length() > 1 && f.width(s.trim() + ".") > max) s = s.substring(0, s.length() - 1);
        return s.trim() + ".";
    }

    public static String lbs_season_label() {
        // -1 before any sync, and any negative value after one, both read as no running season.
        if (lbs_selected_season == 0) return "All-time";
        return lb_days_left < 0 ? "Season (off)" : "Season (" + lb_days_left + " days left)";
    }

    public static String lbs_view_label() { return lbs_selected_team != 0 ? "Teams" : "Players"; }

    /**
     * Shared by the curated and custom views. A null list draws Loading... and an empty list draws
     * No entries yet. Each row takes 10 pixels: the rank, with first place in gold, then the name
     * at +28, an extra column at +200, and the value right-aligned so it ends at right.
     */
    private static void lbs_draw_rows(GuiGraphics g, List<LbDisplayRow> rows, int team, int x, int y, int right) {
        Font f = Minecraft.getInstance().font;
        if (rows == null) {
            g.drawString(f, "§7Loading...", x, y, EssentialsThemePalette.TEXT_FAINT);
            return;
        }
        if (rows.isEmpty()) {
            g.drawString(f, "§7No entries yet.", x, y, EssentialsThemePalette.TEXT_FAINT);
            return;
        }
        for (int i = 0; i < rows.size(); i++) {
            LbDisplayRow r = rows.get(i);
            int ry = y + i * lbs_row_h();
            g.drawString(f, (i == 0 ? "§6" : "§7") + "#" + (i + 1), x, ry, EssentialsThemePalette.TEXT);
            g.drawString(f, "§f" + r.name, x + 28, ry, EssentialsThemePalette.TEXT);
            // In team view the third field is the member count. In player view it is the crown
            // count, shown only when it is above zero.
            String extra = team != 0 ? "§7(" + r.crowns + " members)" : r.crowns > 0 ? "§6♛" + r.crowns : "";
            g.drawString(f, extra, x + 200, ry, EssentialsThemePalette.TEXT);
            g.drawString(f, "§b" + r.value, right - f.width(r.value), ry, EssentialsThemePalette.TEXT);
        }
    }

    public static void lbs_render_curated(GuiGraphics g, LbsLayout lay, int innerX, int PW) {
        // Passing null while lb_cache_loaded is 0 shows Loading... instead of rows that belong to
        // a different selection.
        lbs_draw_rows(g, lb_cache_loaded == 0 ? null : lb_rows, lb_team, innerX, lay.list_y, lay.panel_x + PW - 12);
    }

    /**
     * Draws one of two states. With a stat selected, it draws a clickable header line and that
     * stat's rows below it. Otherwise it draws a search box above a page of up to eight matching
     * stat ids, starting at lbs_custom_scroll, with a range footer when more than eight match.
     */
    public static void lbs_render_custom(GuiGraphics g, LbsLayout lay, int innerX, int mx, int my) {
        Font f = Minecraft.getInstance().font;
        int rh = lbs_row_h();
        int y = lay.list_y;
        if (!lbs_custom_selected_stat.isEmpty()) {
            if (lbs_hov(mx, my, innerX, y, lay.row_w, rh) != 0) g.fill(innerX - 2, y, innerX + lay.row_w, y + rh, 587202560);
            g.drawString(f, "§e" + lbs_custom_selected_stat + " §8(click to go back)", innerX, y + 1, EssentialsThemePalette.TEXT);
            // lb_custom_rows is null until the matching sync arrives, so this shows Loading...
            // after each pick.
            lbs_draw_rows(g, lb_custom_rows, 0, innerX, y + rh + 4, innerX + lay.row_w);
            return;
        }
        // Search box: same box as the click target in the screen (row_h + 3 tall).
        int headerH = rh + 3;
        g.fill(innerX - 2, y, innerX + lay.row_w, y + headerH, lbs_search_focused != 0 ? EssentialsThemePalette.ACCENT : EssentialsThemePalette.HEADER);
        String q = lbs_custom_query.isEmpty() && lbs_search_focused == 0 ? "§8type to filter" : "§f" + lbs_custom_query + (lbs_search_focused != 0 ? "_" : "");
        g.drawString(f, "§7Search: " + q, innerX + 2, y + 2, EssentialsThemePalette.TEXT);
        // The list is filtered again on every frame, so typed text takes effect at once.
        String[] ids = lbs_filtered_stat_ids();
        int top = y + headerH + 3;
        if (ids.length == 0) g.drawString(f, "§7No matching stats.", innerX, top, EssentialsThemePalette.TEXT_FAINT);
        // Stops after eight rows or at the end of the list. With 20 ids and a scroll of 12, ids 12
        // to 19 are drawn.
        for (int i = 0; i < lbs_custom_browse_rows() && lbs_custom_scroll + i < ids.length; i++) {
            int ry = top + i * rh;
            if (lbs_hov(mx, my, innerX, ry, lay.row_w, rh) != 0) g.fill(innerX, ry, innerX + lay.row_w, ry + rh, 587202560);
            g.drawString(f, ids[lbs_custom_scroll + i], innerX + 2, ry + 1, EssentialsThemePalette.TEXT);
        }
        if (ids.length > lbs_custom_browse_rows()) {
            // With 20 ids and a scroll of 12 this reads 13-20 of 20. Math.min keeps the upper end
            // within the list's size.
            String more = (lbs_custom_scroll + 1) + "-" + Math.min(ids.length, lbs_custom_scroll + lbs_custom_browse_rows()) + " of " + ids.length;
            g.drawString(f, "§8" + more, innerX + lay.row_w - f.width(more), top + lbs_custom_browse_rows() * rh + 2, EssentialsThemePalette.TEXT_FAINT);
        }
    }

    /**
     * Lowercases both sides with Locale.ROOT, so matching does not depend on the player's
     * language. An empty query matches every registered custom stat. Sorting by the full id string
     * keeps the browse order the same from frame to frame.
     */
    public static String[] lbs_filtered_stat_ids() {
        String q = lbs_custom_query.toLowerCase(Locale.ROOT);
        return BuiltInRegistries.CUSTOM_STAT.keySet().stream().map(ResourceLocation::toString)
            .filter(s -> s.toLowerCase(Locale.ROOT).contains(q)).sorted().toArray(String[]::new);
    }

    /**
     * The largest scroll that still fills a page: 20 ids give 12, and 8 or fewer give 0.
     */
    public static int lbs_custom_max_scroll(int n) { return Math.max(0, n - lbs_custom_browse_rows()); }

    /**
     * Focuses the search box, so typing starts filtering at once.
     */
    public static void lbs_enter_custom_mode() {
        lbs_custom_mode = 1;
        lbs_search_focused = 1;
        // A stat picked earlier is asked for again, so its values are fresh.
        if (!lbs_custom_selected_stat.isEmpty()) lbs_pick_custom_stat(lbs_custom_selected_stat);
    }

    /**
     * Keeps lbs_custom_selected_stat and the query, so entering custom mode again reopens the same
     * stat.
     */
    public static void lbs_leave_custom_mode() {
        lbs_custom_mode = 0;
        lbs_search_focused = 0;
    }

    /**
     * Clearing lb_custom_rows before sending makes the view show Loading... until the answer
     * comes. lb_custom_cache_apply then fills it only for this id.
     */
    public static void lbs_pick_custom_stat(String id) {
        lbs_custom_selected_stat = id;
        lbs_search_focused = 0;
        lb_custom_rows = null;
        PacketDistributor.sendToServer(new CustomStatRequestPacket(id));
    }

    public static void lbs_request_current() {
        PacketDistributor.sendToServer(new LeaderboardRequestPacket(lbs_selected_category, lbs_selected_season, lbs_selected_team));
    }

    /** Dimmed backdrop, bordered panel, header bar and its title. */
    public static void uk_draw_modal_chrome(GuiGraphics g, Font font, int screenW, int screenH, int x, int y, int w, int h, int headerH, String title) {
        // Order matters, because each fill paints over the last. The accent rectangle, one pixel
        // larger on every side, shows only as a border around the body, and the header bar covers
        // the top of the body.
        g.fill(0, 0, screenW, screenH, 0xA0000000);
        g.fill(x - 1, y - 1, x + w + 1, y + h + 1, EssentialsThemePalette.ACCENT);
        g.fill(x, y, x + w, y + h, 0xF0101014);
        g.fill(x, y, x + w, y + headerH, EssentialsThemePalette.HEADER);
        // Centres the title vertically in the header bar. A 20-pixel header with a 9-pixel line
        // height puts the title at y + 7.
        g.drawString(font, title, x + 8, y + (headerH - font.lineHeight + 3) / 2, EssentialsThemePalette.TEXT);
    }

    // ── HC menu ──
    public static int hc_list_row_count = 0;
    public static int hc_list_scroll = 0;

    public static void open_essentials_config_screen_hc() {
        Minecraft.getInstance().setScreen(new HcListScreen(Component.literal("HC List")));
    }
}
