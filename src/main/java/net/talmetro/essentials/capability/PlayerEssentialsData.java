/*
 * Holds one player's homes, home-limit override, nickname, playtime, auto-trash item ids and
 * ignored UUIDs, and converts them to and from an NBT compound. The getters return the live
 * collections, so callers change the data through them. deserializeNBT clears and refills every
 * field, so reading an empty tag resets the data to its defaults: no homes, override -1, null
 * nickname, 0 playtime and empty sets.
 */
package net.talmetro.essentials.capability;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

/** One player's Essentials data. */
public final class PlayerEssentialsData {
    /**
     * The dimension is kept as a resource location string and parsed back when a teleport is made.
     */
    public record Home(String dimension, double x, double y, double z, float yRot, float xRot) {}

    /**
     * Overwriting an existing name keeps its position in the insertion order.
     */
    private final Map<String, Home> homes = new LinkedHashMap<>();
    private int homeLimitOverride = -1;
    private String nickname;
    private long playtimeTicks;
    private final Set<ResourceLocation> alwaysTrash = new LinkedHashSet<>();
    private final Set<UUID> ignored = new LinkedHashSet<>();

    public Home getHome(String name) { return homes.get(name); }
    public void setHome(String name, Home home) { homes.put(name, home); }
    public boolean removeHome(String name) { return homes.remove(name) != null; }
    /** Insertion order. */
    public Map<String, Home> getHomes() { return homes; }
    /** -1 = none. */
    public int getHomeLimitOverride() { return homeLimitOverride; }
    /**
     * Any int is stored as given; readers treat negative values as no override.
     */
    public void setHomeLimitOverride(int limit) { homeLimitOverride = limit; }
    /** null = none. */
    public String getNickname() { return nickname; }
    public void setNickname(String nick) { nickname = nick; }
    public long getPlaytimeTicks() { return playtimeTicks; }
    /**
     * Playtime is a long, so it counts in ticks with no cap.
     */
    public void addPlaytimeTicks(long ticks) { playtimeTicks += ticks; }
    public boolean isAlwaysTrash(ResourceLocation item) { return alwaysTrash.contains(item); }
    /**
     * If remove succeeds the id is now off and false is returned; otherwise add runs and returns
     * true. So true means the id was just added.
     */
    public boolean toggleAlwaysTrash(ResourceLocation item) { return !alwaysTrash.remove(item) && alwaysTrash.add(item); }
    public Set<ResourceLocation> getAlwaysTrash() { return alwaysTrash; }
    public boolean isIgnoring(UUID player) { return ignored.contains(player); }
    /**
     * Returns true only when the set changed, so false means the player was already ignored or was
     * already not ignored.
     */
    public boolean setIgnoring(UUID player, boolean ignore) { return ignore ? ignored.add(player) : ignored.remove(player); }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ListTag list = new ListTag();
        homes.forEach((name, h) -> {
            CompoundTag t = new CompoundTag();
            t.putString("name", name);
            t.putString("dim", h.dimension());
            t.putDouble("x", h.x()); t.putDouble("y", h.y()); t.putDouble("z", h.z());
            t.putFloat("yRot", h.yRot()); t.putFloat("xRot", h.xRot());
            list.add(t);
        });
        tag.put("homes", list);
        tag.putInt("homeLimit", homeLimitOverride);
        // The nickname key is written only when it is set; on read, its absence restores null.
        if (nickname != null) tag.putString("nick", nickname);
        tag.putLong("playtime", playtimeTicks);
        // Sets are written as string lists of each value's toString.
        tag.put("trash", strings(alwaysTrash));
        tag.put("ignored", strings(ignored));
        return tag;
    }

    private static ListTag strings(Set<?> values) {
        ListTag list = new ListTag();
        values.forEach(v -> list.add(StringTag.valueOf(v.toString())));
        return list;
    }

    public void deserializeNBT(CompoundTag tag) {
        homes.clear();
        // Only compound entries are read. If two entries share a name, the later one wins.
        for (Tag e : tag.getList("homes", Tag.TAG_COMPOUND)) {
            CompoundTag t = (CompoundTag) e;
            homes.put(t.getString("name"), new Home(t.getString("dim"), t.getDouble("x"), t.getDouble("y"),
                    t.getDouble("z"), t.getFloat("yRot"), t.getFloat("xRot")));
        }
        // A missing key means no override (-1), not 0.
        homeLimitOverride = tag.contains("homeLimit") ? tag.getInt("homeLimit") : -1;
        nickname = tag.contains("nick") ? tag.getString("nick") : null;
        // A missing playtime key reads as 0.
        playtimeTicks = tag.getLong("playtime");
        alwaysTrash.clear();
        // Ids that tryParse rejects become null and are dropped instead of stored.
        tag.getList("trash", Tag.TAG_STRING).stream().map(t -> ResourceLocation.tryParse(t.getAsString()))
                .filter(Objects::nonNull).forEach(alwaysTrash::add);
        ignored.clear();
        tag.getList("ignored", Tag.TAG_STRING).forEach(t -> ignored.add(UUID.fromString(t.getAsString())));
    }
}
