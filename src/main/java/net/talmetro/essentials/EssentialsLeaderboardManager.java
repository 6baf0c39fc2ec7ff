package net.talmetro.essentials;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.talmetro.essentials.compat.PhoenixChroniclesCompat;
import net.talmetro.essentials.config.EssentialsServerConfig;
import net.talmetro.essentials.team.TeamCompat;

/**
 * Server leaderboards.
 *
 * <p>Playtime is supplied by the caller of {@link #refresh}; quest counts come from
 * {@link PhoenixChroniclesCompat}; every other metric is read from the player's
 * server-side vanilla stats.
 *
 * <p>Each metric is tracked two ways:
 * <ul>
 *   <li>a cumulative all-time total: just the raw counter value.</li>
 *   <li>a "season" delta: raw counter value minus a per-player baseline
 *       recorded the last time {@link #maybeRollover} ran.</li>
 * </ul>
 *
 * <p>Persisted per player in a single JSON file.
 */
public final class EssentialsLeaderboardManager {
    private EssentialsLeaderboardManager() {}

    /**
     * Ordinals are the numeric ids used by byId and availableCategoriesCsv, so reordering or
     * inserting constants changes what existing ids mean.
     */
    public enum Category {
        PLAYTIME("Playtime"),
        MOB_KILLS("Mob Kills"),
        DEATHS("Deaths"),
        BLOCKS_MINED("Blocks Mined"),
        DISTANCE("Distance Traveled"),
        ANIMALS_BRED("Animals Bred"),
        FISH_CAUGHT("Fish Caught"),
        ITEMS_ENCHANTED("Items Enchanted"),
        RAID_WINS("Raids Won"),
        JUMPS("Jumps"),
        QUESTS_COMPLETED("Quests Completed");

        public final String label;

        Category(String label) {
            this.label = label;
        }

        public static Category byId(int id) {
            Category[] values = values();
            // floorMod wraps any int onto a valid ordinal instead of throwing. With 11 categories,
            // -1 gives QUESTS_COMPLETED and 11 gives PLAYTIME.
            return values[Math.floorMod(id, values.length)];
        }
    }

    /**
     * Gson reads and writes these fields by name, so renaming one changes the JSON key and loses
     * the stored value on the next load.
     */
    private static final class Row {
        String name = "";
        String teamId = "";
        String teamName = "";

        long playtime;
        long kills;
        long deaths;
        long mined;
        long distance;
        long animalsBred;
        long fishCaught;
        long itemsEnchanted;
        long raidWins;
        long jumps;
        long questsCompleted;

        /**
         * Season baselines. seasonOrAllTime subtracts each one from the matching counter above.
         */
        long basePlaytime;
        long baseKills;
        long baseDeaths;
        long baseMined;
        long baseDistance;
        long baseAnimalsBred;
        long baseFishCaught;
        long baseItemsEnchanted;
        long baseRaidWins;
        long baseJumps;
        long baseQuestsCompleted;

        /**
         * Only maybeRollover increments this, and it is never reset.
         */
        int crowns;
    }

    private static final class SeasonState {
        long startMs;
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = Paths.get("config", "phoenix_essentials", "leaderboards.json");
    private static final Path SEASON_FILE = Paths.get("config", "phoenix_essentials", "leaderboard_season.json");
    private static final Map<UUID, Row> ROWS = new LinkedHashMap<>();
    /**
     * Used as the season start when no valid season file exists. The first persist then writes
     * it, so a restart continues the season.
     */
    private static long seasonStartMs = System.currentTimeMillis();
    private static boolean loaded = false;
    private static boolean seasonSaved = false;

    public static void load() {
        ROWS.clear();
        // Set before reading, so a failed or partial read is not retried by ensureLoaded.
        loaded = true;
        try {
            if (Files.exists(FILE)) {
                Type type = new TypeToken<Map<String, Row>>() {}.getType();
                Map<String, Row> parsed = GSON.fromJson(Files.readString(FILE), type);
                if (parsed != null) {
                    parsed.forEach((key, row) -> {
                        try {
                            // Keys that are not valid UUIDs are dropped one at a time; the other
                            // rows still load.
                            ROWS.put(UUID.fromString(key), row);
                        } catch (IllegalArgumentException ignored) {
                        }
                    });
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            setAside(FILE);
        }
        try {
            if (Files.exists(SEASON_FILE)) {
                SeasonState state = GSON.fromJson(Files.readString(SEASON_FILE), SeasonState.class);
                // A missing, null or non-positive start keeps the current in-memory value.
                if (state != null && state.startMs > 0) {
                    seasonStartMs = state.startMs;
                    seasonSaved = true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            setAside(SEASON_FILE);
        }
    }

    /** Moves a file that could not be read aside, so the next persist does not overwrite what it holds. */
    private static void setAside(Path file) {
        try {
            Files.move(file, file.resolveSibling(file.getFileName() + ".corrupt"), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception ignored) {
        }
    }

    private static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    public static void persist() {
        // Loads first, so a persist before any load cannot overwrite the file with an empty map.
        ensureLoaded();
        try {
            Files.createDirectories(FILE.getParent());
            Map<String, Row> out = new LinkedHashMap<>();
            ROWS.forEach((uuid, row) -> out.put(uuid.toString(), row));
            Files.writeString(FILE, GSON.toJson(out));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!seasonSaved) {
            persistSeason();
        }
    }

    private static void persistSeason() {
        try {
            Files.createDirectories(SEASON_FILE.getParent());
            SeasonState state = new SeasonState();
            state.startMs = seasonStartMs;
            Files.writeString(SEASON_FILE, GSON.toJson(state));
            seasonSaved = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // -------------- Vanilla stat helpers --------------
    // All values are read fresh from ServerPlayer.getStats() — the
    // server's own stat counter, not anything a client reported directly.

    private static long statMobKills(ServerPlayer player) {
        return player.getStats().getValue(Stats.CUSTOM.get(Stats.MOB_KILLS));
    }

    private static long statDeaths(ServerPlayer player) {
        return player.getStats().getValue(Stats.CUSTOM.get(Stats.DEATHS));
    }

    private static long statBlocksMined(ServerPlayer player) {
        long total = 0;
        // Walks the whole block registry on every call, so the cost grows with the number of
        // registered blocks.
        for (Block block : BuiltInRegistries.BLOCK) {
            total += player.getStats().getValue(Stats.BLOCK_MINED.get(block));
        }
        return total;
    }

    /** Sum of all locomotion "one cm" vanilla stats, returned in blocks (rounded down). */
    private static long statDistanceBlocks(ServerPlayer player) {
        long cm = 0;
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.WALK_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.SPRINT_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.CROUCH_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.SWIM_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.FALL_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.CLIMB_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.FLY_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.BOAT_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.MINECART_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.HORSE_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.PIG_ONE_CM));
        cm += player.getStats().getValue(Stats.CUSTOM.get(Stats.AVIATE_ONE_CM));
        // All stats are summed in centimetres before dividing, so leftover amounts from different
        // stats combine. For example, 150 cm walked plus 150 cm sprinted gives 3 blocks, not 2.
        return cm / 100;
    }

    private static long statAnimalsBred(ServerPlayer player) {
        return player.getStats().getValue(Stats.CUSTOM.get(Stats.ANIMALS_BRED));
    }

    private static long statFishCaught(ServerPlayer player) {
        return player.getStats().getValue(Stats.CUSTOM.get(Stats.FISH_CAUGHT));
    }

    private static long statItemsEnchanted(ServerPlayer player) {
        return player.getStats().getValue(Stats.CUSTOM.get(Stats.ENCHANT_ITEM));
    }

    private static long statRaidWins(ServerPlayer player) {
        return player.getStats().getValue(Stats.CUSTOM.get(Stats.RAID_WIN));
    }

    private static long statJumps(ServerPlayer player) {
        return player.getStats().getValue(Stats.CUSTOM.get(Stats.JUMP));
    }

    /**
     * Refreshes a player's row: stores the given playtime (in seconds), reads every
     * vanilla metric from ServerPlayer.getStats(), the quest count from
     * PhoenixChroniclesCompat and the current team. A player seen for the first
     * time gets their current stat values as seasonal baseline.
     */
    public static void refresh(ServerPlayer player, long playtimeTicks) {
        ensureLoaded();
        // A first-seen player's baselines start at their current counters, so their season values
        // begin at 0.
        Row row = ROWS.computeIfAbsent(player.getUUID(), uuid -> {
            Row fresh = new Row();
            fresh.basePlaytime = playtimeTicks / 20L;
            fresh.baseKills = statMobKills(player);
            fresh.baseDeaths = statDeaths(player);
            fresh.baseMined = statBlocksMined(player);
            fresh.baseDistance = statDistanceBlocks(player);
            fresh.baseAnimalsBred = statAnimalsBred(player);
            fresh.baseFishCaught = statFishCaught(player);
            fresh.baseItemsEnchanted = statItemsEnchanted(player);
            fresh.baseRaidWins = statRaidWins(player);
            fresh.baseJumps = statJumps(player);
            fresh.baseQuestsCompleted = PhoenixChroniclesCompat.questsCompleted(player);
            return fresh;
        });
        row.name = player.getGameProfile().getName();
        // At 20 ticks per second, 72000 ticks become 3600.
        row.playtime = playtimeTicks / 20L;
        row.kills = statMobKills(player);
        row.deaths = statDeaths(player);
        row.mined = statBlocksMined(player);
        row.distance = statDistanceBlocks(player);
        row.animalsBred = statAnimalsBred(player);
        row.fishCaught = statFishCaught(player);
        row.itemsEnchanted = statItemsEnchanted(player);
        row.raidWins = statRaidWins(player);
        row.jumps = statJumps(player);
        row.questsCompleted = PhoenixChroniclesCompat.questsCompleted(player);

        // With no team the fields are cleared, so a player who left a team drops out of topTeams.
        Optional<String> teamId = TeamCompat.getTeamId(player);
        if (teamId.isPresent()) {
            row.teamId = teamId.get();
            // Falls back to the id when the backend gives no display name.
            row.teamName = TeamCompat.getTeamName(player).orElse(teamId.get());
        } else {
            row.teamId = "";
            row.teamName = "";
        }
    }

    private static long currentValue(Row row, Category category) {
        return switch (category) {
            case PLAYTIME -> row.playtime;
            case MOB_KILLS -> row.kills;
            case DEATHS -> row.deaths;
            case BLOCKS_MINED -> row.mined;
            case DISTANCE -> row.distance;
            case ANIMALS_BRED -> row.animalsBred;
            case FISH_CAUGHT -> row.fishCaught;
            case ITEMS_ENCHANTED -> row.itemsEnchanted;
            case RAID_WINS -> row.raidWins;
            case JUMPS -> row.jumps;
            case QUESTS_COMPLETED -> row.questsCompleted;
        };
    }

    private static long baseValue(Row row, Category category) {
        return switch (category) {
            case PLAYTIME -> row.basePlaytime;
            case MOB_KILLS -> row.baseKills;
            case DEATHS -> row.baseDeaths;
            case BLOCKS_MINED -> row.baseMined;
            case DISTANCE -> row.baseDistance;
            case ANIMALS_BRED -> row.baseAnimalsBred;
            case FISH_CAUGHT -> row.baseFishCaught;
            case ITEMS_ENCHANTED -> row.baseItemsEnchanted;
            case RAID_WINS -> row.baseRaidWins;
            case JUMPS -> row.baseJumps;
            case QUESTS_COMPLETED -> row.baseQuestsCompleted;
        };
    }

    private static long seasonOrAllTime(Row row, Category category, boolean season) {
        long current = currentValue(row, category);
        if (!season) {
            return current;
        }
        // Clamped at zero, so a counter that drops below its baseline ranks as 0, not negative.
        return Math.max(0L, current - baseValue(row, category));
    }

    /**
     * In team lists, crowns holds the member count.
     */
    public static final class Entry {
        public final String name;
        public final long value;
        public final int crowns;

        Entry(String name, long value, int crowns) {
            this.name = name;
            this.value = value;
            this.crowns = crowns;
        }
    }

    public static List<Entry> top(Category category, boolean season, int limit) {
        ensureLoaded();
        // Rows without a name are excluded. The sort is descending and stable, so ties keep ROWS
        // insertion order. A negative limit becomes 0 because Stream.limit rejects negatives.
        return ROWS.values().stream()
            .filter(row -> !row.name.isEmpty())
            .sorted((a, b) -> Long.compare(seasonOrAllTime(b, category, season), seasonOrAllTime(a, category, season)))
            .limit(Math.max(0, limit))
            .map(row -> new Entry(row.name, seasonOrAllTime(row, category, season), row.crowns))
            .collect(Collectors.toList());
    }

    /** "name:value:crowns,name2:value2:crowns2" */
    public static String rawCsvFor(int categoryId, boolean season, int limit) {
        // Out-of-range ids wrap through byId instead of failing. For example, 3 entries give
        // "a:10:1,b:7:0,c:7:0", and no entries give an empty string.
        Category category = Category.byId(categoryId);
        List<Entry> entries = top(category, season, limit);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            Entry entry = entries.get(i);
            sb.append(entry.name).append(':').append(entry.value).append(':').append(entry.crowns);
        }
        return sb.toString();
    }

    /**
     * Aggregates each team's summed category value across all known (non-empty)
     * team members in {@link #ROWS}. Team membership is whatever each backend
     * reported during the last {@link #refresh} call — no active polling here.
     */
    private static final class TeamAccumulator {
        String name;
        long value;
        int members;
    }

    public static List<Entry> topTeams(Category category, boolean season, int limit) {
        ensureLoaded();
        Map<String, TeamAccumulator> teams = new LinkedHashMap<>();
        for (Row row : ROWS.values()) {
            if (row.name.isEmpty() || row.teamId.isEmpty()) {
                continue;
            }
            TeamAccumulator acc = teams.computeIfAbsent(row.teamId, id -> new TeamAccumulator());
            // Each member overwrites the name, so the last member iterated decides the shown team
            // name.
            acc.name = row.teamName.isEmpty() ? row.teamId : row.teamName;
            // Members' values are summed. Season mode sums each member's clamped delta.
            acc.value += seasonOrAllTime(row, category, season);
            acc.members++;
        }
        // Ties keep the order in which each team was first met in ROWS.
        return teams.values().stream()
            .sorted((a, b) -> Long.compare(b.value, a.value))
            .limit(Math.max(0, limit))
            .map(acc -> new Entry(acc.name, acc.value, acc.members))
            .collect(Collectors.toList());
    }

    /** Same CSV format as {@link #rawCsvFor} — the {@code crowns} column instead carries a team's member count. */
    public static String rawCsvForTeams(int categoryId, boolean season, int limit) {
        Category category = Category.byId(categoryId);
        List<Entry> entries = topTeams(category, season, limit);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            Entry entry = entries.get(i);
            sb.append(entry.name).append(':').append(entry.value).append(':').append(entry.crowns);
        }
        return sb.toString();
    }

    /**
     * True if the given category is actually meaningful in this installation.
     * Quests Completed is unavailable when Phoenix Chronicles is absent.
     */
    public static boolean isCategoryAvailable(int categoryId) {
        // Goes through byId, so out-of-range ids wrap the same way.
        Category category = Category.byId(categoryId);
        if (category == Category.QUESTS_COMPLETED) {
            return PhoenixChroniclesCompat.isLoaded();
        }
        return true;
    }

    /** True if any supported team mod is present. */
    public static boolean teamSupportAvailable() {
        return TeamCompat.isAnyBackendLoaded();
    }

    /** Comma-separated ordinals of the categories currently available. */
    public static String availableCategoriesCsv() {
        // For example, without the quest backend this yields "0,1,2,3,4,5,6,7,8,9".
        StringBuilder sb = new StringBuilder();
        for (Category category : Category.values()) {
            if (isCategoryAvailable(category.ordinal())) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(category.ordinal());
            }
        }
        return sb.toString();
    }

    /**
     * Leaderboard rankings for an arbitrary vanilla {@code Stats.CUSTOM} stat,
     * not restricted to the fixed {@link Category} enum. Not tracked in
     * {@link #ROWS} — computed live from every currently-online player's
     * {@code ServerPlayer.getStats()} on demand, so there is no seasonal variant.
     *
     * @param statId a vanilla {@code Stats.CUSTOM} registry id ({@code namespace:path}).
     * @return the same {@code name:value:0} CSV format as {@link #rawCsvFor},
     *         or an empty string if {@code statId} isn't a known custom stat
     *         or no server is running.
     */
    public static String rawCsvForCustomStat(String statId, int limit) {
        ResourceLocation id = ResourceLocation.tryParse(statId);
        // Only ids already registered as custom stats reach Stats.CUSTOM.get.
        if (id == null || !BuiltInRegistries.CUSTOM_STAT.containsKey(id)) {
            return "";
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return "";
        }
        Stat<ResourceLocation> stat = Stats.CUSTOM.get(id);
        List<Entry> entries = new ArrayList<>();
        // Only online players are listed. The crowns column is always 0.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            entries.add(new Entry(player.getGameProfile().getName(), player.getStats().getValue(stat), 0));
        }
        entries.sort((a, b) -> Long.compare(b.value, a.value));
        StringBuilder sb = new StringBuilder();
        // A zero or negative limit yields an empty string.
        for (int i = 0; i < Math.min(limit, entries.size()); i++) {
            if (i > 0) {
                sb.append(',');
            }
            Entry entry = entries.get(i);
            sb.append(entry.name).append(':').append(entry.value).append(':').append(entry.crowns);
        }
        return sb.toString();
    }

    // -------------- Season controls --------------

    public static int seasonDaysConfigured() {
        return EssentialsServerConfig.LEADERBOARD_SEASON_DAYS.get();
    }

    /** Whole days remaining until the next reset; -1 when a season is disabled (config 0). */
    public static long seasonDaysLeft() {
        ensureLoaded();
        int days = seasonDaysConfigured();
        if (days <= 0) {
            return -1L;
        }
        long elapsedMs = System.currentTimeMillis() - seasonStartMs;
        long remainingMs = days * 86400000L - elapsedMs;
        // Rounds down. For a 7-day season 1.5 days in, 5.5 days remain and 5 is returned. The
        // result stays 0 while a season is overdue until maybeRollover runs.
        return Math.max(0L, remainingMs / 86400000L);
    }

    /**
     * Rolls the season if the configured duration has elapsed: awards one crown
     * per category to the current seasonal top (if above zero), rebases every
     * player's seasonal baseline at the current counter value, and broadcasts
     * the winners.
     */
    public static void maybeRollover(MinecraftServer server) {
        ensureLoaded();
        int days = seasonDaysConfigured();
        if (days <= 0) {
            return;
        }
        long elapsedMs = System.currentTimeMillis() - seasonStartMs;
        // Does nothing until the full duration has passed, so a check between restarts waits
        // rather than rolling early.
        if (elapsedMs < days * 86400000L) {
            return;
        }
        for (Category category : Category.values()) {
            // Winners must be read before the baselines are rebased below. After rebasing, every
            // season value is 0 and no crown would be awarded.
            List<Entry> winners = top(category, true, 1);
            // A category where nobody gained anything this season awards no crown and sends no
            // message.
            if (winners.isEmpty() || winners.get(0).value <= 0) {
                continue;
            }
            Entry winner = winners.get(0);
            // The crown goes to the first row in insertion order with the winner's name. A tie on
            // value goes to whichever row top sorted first.
            ROWS.values().stream()
                .filter(row -> row.name.equals(winner.name))
                .findFirst()
                .ifPresent(row -> row.crowns++);
            if (server != null) {
                server.getPlayerList().broadcastSystemMessage(Component.literal(
                    "§6✦ " + winner.name + " wins this season's " + category.label + " leaderboard with " + winner.value + "!"
                ), false);
            }
        }
        // Rebases on the last refreshed values, not live stats. Anything gained since a player's
        // last refresh counts toward the new season.
        for (Row row : ROWS.values()) {
            row.basePlaytime = row.playtime;
            row.baseKills = row.kills;
            row.baseDeaths = row.deaths;
            row.baseMined = row.mined;
            row.baseDistance = row.distance;
            row.baseAnimalsBred = row.animalsBred;
            row.baseFishCaught = row.fishCaught;
            row.baseItemsEnchanted = row.itemsEnchanted;
            row.baseRaidWins = row.raidWins;
            row.baseJumps = row.jumps;
            row.baseQuestsCompleted = row.questsCompleted;
        }
        // Restarts from now, not from the previous start plus the duration, so a late rollover
        // shifts every later season.
        seasonStartMs = System.currentTimeMillis();
        // Both files are written so that crowns, baselines and the new start survive a restart
        // together.
        persist();
        persistSeason();
    }
}
