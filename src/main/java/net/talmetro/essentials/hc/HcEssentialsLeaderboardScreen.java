/*
 * Draws and drives a leaderboard modal whose state all lives in static fields of hcCompileMerged1.
 * Both render and mouseClicked rebuild an LbsLayout from the scaled window size, the visible
 * category count, the curated flag and the team-view flag, so drawn tabs and click targets sit at
 * the same positions. Clicking a category tab, the Mode row or the View row changes a selection,
 * clears lb_cache_loaded and calls lbs_request_current. The Custom tab switches to a stat browser
 * whose scroll and search query are edited by mouseScrolled, charTyped and keyPressed.
 */
package net.talmetro.essentials.hc;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.talmetro.essentials.client.EssentialsThemePalette;
import net.talmetro.wiki.theme.PhoenixTheme;

final class HcEssentialsLeaderboardScreen extends Screen {
    public HcEssentialsLeaderboardScreen(Component title) {
        super(title);
    }

    @Override
    public void render(GuiGraphics g, int mx, int my, float pt) {
        // The palette is refreshed every frame so the ACCENT, HEADER and TEXT colours read below
        // follow PhoenixTheme.current().
        EssentialsThemePalette.refresh(PhoenixTheme.current());
        Window win = Minecraft.getInstance().getWindow();
        int[] visIds = hcCompileMerged1.lbs_visible_ids();
        // Flips between 0 and 1: custom mode 0 gives curated 1 and custom mode 1 gives curated 0,
        // so the layout knows which body it must make room for.
        int curated = hcCompileMerged1.lbs_custom_mode ^ 1;
        int teamViewAvail = hcCompileMerged1.lbs_team_view_available();
        LbsLayout lay = hcCompileMerged1.lbs_compute_layout(win.getGuiScaledWidth(), win.getGuiScaledHeight(), visIds.length, curated, teamViewAvail);
        int PW = hcCompileMerged1.lbs_panel_w();
        int PH = hcCompileMerged1.lbs_panel_h();
        // Tabs and rows start 12 pixels inside the panel's left edge, and mouseClicked uses the
        // same offset.
        int innerX = lay.panel_x + 12;
        hcCompileMerged1.uk_draw_modal_chrome(g, Minecraft.getInstance().font, win.getGuiScaledWidth(), win.getGuiScaledHeight(), lay.panel_x, lay.panel_y, PW, PH, 18, "§fLeaderboards");

        // Tab pi goes in column lbs_tab_col(pi) at row lbs_tab_y(pi, lay). Each tab is tab_w wide
        // but filled 2 pixels narrower, which leaves a gap between neighbours.
        for(int pi = 0; pi < visIds.length; ++pi) {
            int catId = visIds[pi];
            int col = hcCompileMerged1.lbs_tab_col(pi);
            int rowY = hcCompileMerged1.lbs_tab_y(pi, lay);
            int bx = innerX + col * lay.tab_w;
            // A category tab counts as selected only outside custom mode, so while Custom is
            // active no category is highlighted.
            boolean selected = hcCompileMerged1.lbs_custom_mode != 1 && catId == hcCompileMerged1.lbs_selected_category;
            boolean hover = hcCompileMerged1.lbs_hov(mx, my, bx, rowY, lay.tab_w, hcCompileMerged1.lbs_tab_h()) != 0;
            int bg = selected ? EssentialsThemePalette.ACCENT : EssentialsThemePalette.HEADER;
            // The hover colour applies only to unselected tabs; a selected tab keeps ACCENT.
            if (!selected && hover) {
                bg = 872363007;
            }

            g.fill(bx, rowY, bx + lay.tab_w - 2, rowY + hcCompileMerged1.lbs_tab_h(), bg);
            String lc = selected ? "§f" : "§7";
            String lab = hcCompileMerged1.lb_category_short_label(catId);
            g.drawCenteredString(Minecraft.getInstance().font, lc + lab, bx + (lay.tab_w - 2) / 2, rowY + 4, EssentialsThemePalette.TEXT);
        }

        // The Custom tab takes the slot after the last category, so with 5 visible ids it uses
        // lbs_tab_col(5). Its y comes from lay.custom_tab_y rather than lbs_tab_y.
        int customBx = innerX + hcCompileMerged1.lbs_tab_col(visIds.length) * lay.tab_w;
        int customMode = hcCompileMerged1.lbs_custom_mode;
        boolean customHover = hcCompileMerged1.lbs_hov(mx, my, customBx, lay.custom_tab_y, lay.tab_w, hcCompileMerged1.lbs_tab_h()) != 0;
        int customBg = customMode != 0 ? EssentialsThemePalette.ACCENT : EssentialsThemePalette.HEADER;
        // The hover colour is shown only while the Custom tab is not active.
        if (customMode != 1 && customHover) {
            customBg = 872363007;
        }

        g.fill(customBx, lay.custom_tab_y, customBx + lay.tab_w - 2, lay.custom_tab_y + hcCompileMerged1.lbs_tab_h(), customBg);
        String customLc = customMode != 0 ? "§f" : "§7";
        g.drawCenteredString(Minecraft.getInstance().font, customLc + "Custom", customBx + (lay.tab_w - 2) / 2, lay.custom_tab_y + 4, EssentialsThemePalette.TEXT);
        // The Mode and View rows appear only when the layout marks them visible. Each spans row_w,
        // and its hover fill starts 2 pixels left of innerX.
        if (lay.mode_visible != 0) {
            boolean modeHover = hcCompileMerged1.lbs_hov(mx, my, innerX, lay.mode_y, lay.row_w, hcCompileMerged1.lbs_tab_h()) != 0;
            if (modeHover) {
                g.fill(innerX - 2, lay.mode_y, innerX + lay.row_w, lay.mode_y + hcCompileMerged1.lbs_tab_h(), 587202560);
            }

            g.drawString(Minecraft.getInstance().font, "§7Mode: §f" + hcCompileMerged1.lbs_season_label() + " §8(click)", innerX, lay.mode_y + 4, EssentialsThemePalette.TEXT);
        }

        if (lay.view_visible != 0) {
            boolean viewHover = hcCompileMerged1.lbs_hov(mx, my, innerX, lay.view_y, lay.row_w, hcCompileMerged1.lbs_tab_h()) != 0;
            if (viewHover) {
                g.fill(innerX - 2, lay.view_y, innerX + lay.row_w, lay.view_y + hcCompileMerged1.lbs_tab_h(), 587202560);
            }

            g.drawString(Minecraft.getInstance().font, "§7View: §f" + hcCompileMerged1.lbs_view_label() + " §8(click)", innerX, lay.view_y + 4, EssentialsThemePalette.TEXT);
        }

        // The body below the tabs is the custom view in custom mode and the curated list
        // otherwise; only the curated renderer also receives the panel width.
        if (hcCompileMerged1.lbs_custom_mode != 0) {
            hcCompileMerged1.lbs_render_custom(g, lay, innerX, mx, my);
        } else {
            hcCompileMerged1.lbs_render_curated(g, lay, innerX, PW);
        }

        String footerEsc = "Esc to close";
        // The hint is right-aligned: its x is the panel's right edge minus the text width minus an
        // 8 pixel margin.
        g.drawString(Minecraft.getInstance().font, "§8" + footerEsc, lay.panel_x + PW - Minecraft.getInstance().font.width(footerEsc) - 8, lay.panel_y + 6, EssentialsThemePalette.TEXT_FAINT);
    }

    /**
     * Regions are tested in this order: category tabs, the Custom tab, the Mode row, the View row,
     * then the custom-mode browser, and the first hit handles the click and returns true. The
     * layout is recomputed with the same inputs as render, so the hit areas match what was last
     * drawn.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        Window win = Minecraft.getInstance().getWindow();
        int[] visIds = hcCompileMerged1.lbs_visible_ids();
        int curated = hcCompileMerged1.lbs_custom_mode ^ 1;
        int teamViewAvail = hcCompileMerged1.lbs_team_view_available();
        LbsLayout lay = hcCompileMerged1.lbs_compute_layout(win.getGuiScaledWidth(), win.getGuiScaledHeight(), visIds.length, curated, teamViewAvail);
        int innerX = lay.panel_x + 12;
        // Mouse coordinates are truncated to int to match the integer hit tests.
        int mx = (int)mouseX;
        int my = (int)mouseY;

        for(int pi = 0; pi < visIds.length; ++pi) {
            int catId = visIds[pi];
            int col = hcCompileMerged1.lbs_tab_col(pi);
            int rowY = hcCompileMerged1.lbs_tab_y(pi, lay);
            int bx = innerX + col * lay.tab_w;
            if (hcCompileMerged1.lbs_hov(mx, my, bx, rowY, lay.tab_w, hcCompileMerged1.lbs_tab_h()) != 0) {
                // Picking a category first leaves custom mode. Clearing lb_cache_loaded before
                // lbs_request_current makes the new category's data be requested.
                hcCompileMerged1.lbs_leave_custom_mode();
                hcCompileMerged1.lbs_selected_category = catId;
                hcCompileMerged1.lb_cache_loaded = 0;
                hcCompileMerged1.lbs_request_current();
                return true;
            }
        }

        int customBx = innerX + hcCompileMerged1.lbs_tab_col(visIds.length) * lay.tab_w;
        if (hcCompileMerged1.lbs_hov(mx, my, customBx, lay.custom_tab_y, lay.tab_w, hcCompileMerged1.lbs_tab_h()) != 0) {
            // A click on Custom while already in custom mode is consumed without entering again,
            // so the current custom state is kept.
            if (hcCompileMerged1.lbs_custom_mode != 1) {
                hcCompileMerged1.lbs_enter_custom_mode();
            }

            return true;
        } else {
            if (lay.mode_visible != 0 && hcCompileMerged1.lbs_hov(mx, my, innerX, lay.mode_y, lay.row_w, hcCompileMerged1.lbs_tab_h()) != 0) {
                // XOR toggles the season between 0 and 1. Like the View row below, it then clears
                // the cache flag and requests the data again.
                hcCompileMerged1.lbs_selected_season ^= 1;
                hcCompileMerged1.lb_cache_loaded = 0;
                hcCompileMerged1.lbs_request_current();
                return true;
            } else if (lay.view_visible != 0 && hcCompileMerged1.lbs_hov(mx, my, innerX, lay.view_y, lay.row_w, hcCompileMerged1.lbs_tab_h()) != 0) {
                hcCompileMerged1.lbs_selected_team ^= 1;
                hcCompileMerged1.lb_cache_loaded = 0;
                hcCompileMerged1.lbs_request_current();
                return true;
            } else {
                if (hcCompileMerged1.lbs_custom_mode != 0) {
                    // No stat picked yet: the search box and the stat browser are shown
                    if (Objects.equals(hcCompileMerged1.lbs_custom_selected_stat, "")) {
                        int hY = lay.list_y;
                        // The header row holds the search box. It is row_h + 3 tall and is
                        // hit-tested from 2 pixels left of innerX.
                        int headerH = hcCompileMerged1.lbs_row_h() + 3;
                        if (hcCompileMerged1.lbs_hov(mx, my, innerX - 2, hY, lay.row_w + 2, headerH) != 0) {
                            hcCompileMerged1.lbs_search_focused = 1;
                            return true;
                        }

                        // Any other click in the browser drops search focus, so typing stops going
                        // into the query.
                        hcCompileMerged1.lbs_search_focused = 0;
                        // For example, list_y 100 and row_h 10 give headerH 13 and statTop 116. A
                        // click at my 137 falls in row 2, and with lbs_custom_scroll 5 it picks
                        // filtered id 7.
                        int statTop = hY + headerH + 3;
                        int statBot = statTop + hcCompileMerged1.lbs_custom_browse_rows() * hcCompileMerged1.lbs_row_h();
                        String[] statIds = hcCompileMerged1.lbs_filtered_stat_ids();
                        if (mx >= innerX && mx < innerX + lay.row_w && my >= statTop && my < statBot) {
                            int si = (my - statTop) / hcCompileMerged1.lbs_row_h();
                            int idx = hcCompileMerged1.lbs_custom_scroll + si;
                            // Near the end of the list the visible rows can outnumber the
                            // remaining ids, so idx is bounds-checked.
                            if (idx >= 0 && idx < statIds.length) {
                                hcCompileMerged1.lbs_pick_custom_stat(statIds[idx]);
                                return true;
                            }
                        }
                    } else {
                        // Clicking the selected stat header goes back to the browser
                        int selHy = lay.list_y;
                        // Here the header is one row_h tall at list_y. Setting the selected stat
                        // to the empty string returns the screen to the browser branch above.
                        if (hcCompileMerged1.lbs_hov(mx, my, innerX, selHy, lay.row_w, hcCompileMerged1.lbs_row_h()) != 0) {
                            hcCompileMerged1.lbs_custom_selected_stat = "";
                            return true;
                        }
                    }
                }

                // A click that matches no region is not consumed.
                return false;
            }
        }
    }

    /**
     * Scrolls the stat browser only when custom mode is 1 and no stat has been picked. Because dy
     * is truncated to int, a step smaller than 1 does not move the list, and a positive dy lowers
     * the scroll index. The result is clamped to 0 first and then to lbs_custom_max_scroll for the
     * filtered list length.
     */
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        if (hcCompileMerged1.lbs_custom_mode == 1 && Objects.equals(hcCompileMerged1.lbs_custom_selected_stat, "")) {
            String[] ids = hcCompileMerged1.lbs_filtered_stat_ids();
            int maxS = hcCompileMerged1.lbs_custom_max_scroll(ids.length);
            int ns = hcCompileMerged1.lbs_custom_scroll - (int)dy;
            if (ns < 0) {
                ns = 0;
            }

            if (ns > maxS) {
                ns = maxS;
            }

            hcCompileMerged1.lbs_custom_scroll = ns;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Typed characters go into lbs_custom_query only while the browser is shown and the search box
     * has focus. The scroll resets to 0 because the filtered list changes with the query.
     */
    public boolean charTyped(char c, int mods) {
        if (!(hcCompileMerged1.lbs_custom_mode == 1 && Objects.equals(hcCompileMerged1.lbs_custom_selected_stat, "")) || hcCompileMerged1.lbs_search_focused != 1) {
            return false;
        } else {
            hcCompileMerged1.lbs_custom_query += c;
            hcCompileMerged1.lbs_custom_scroll = 0;
            return true;
        }
    }

    /**
     * Escape opens the essentials config screen instead of running the default close, and
     * returning true consumes the key. Otherwise only Backspace in a focused browser search has an
     * effect: it removes the last query character, and with an empty query it returns false.
     */
    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (key == InputConstants.KEY_ESCAPE) {
            hcCompileMerged1.open_essentials_config_screen_hc();
            return true;
        } else if (hcCompileMerged1.lbs_custom_mode == 0 || !Objects.equals(hcCompileMerged1.lbs_custom_selected_stat, "") || hcCompileMerged1.lbs_search_focused == 0) {
            return false;
        } else if (key != InputConstants.KEY_BACKSPACE) {
            return false;
        } else if (hcCompileMerged1.lbs_custom_query.length() > 0) {
            hcCompileMerged1.lbs_custom_query = hcCompileMerged1.lbs_custom_query.substring(0, hcCompileMerged1.lbs_custom_query.length() - 1);
            hcCompileMerged1.lbs_custom_scroll = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returning false keeps the game from pausing while this screen is open.
     */
    public boolean isPauseScreen() {
        return false;
    }
}
