// Stand-in for CompoundTag: named tags in a map.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private record Num(Number n) implements Tag { public Tag copy() { return this; } public String getAsString() { return n.toString(); } }
    private final Map<String, Tag> tags = new LinkedHashMap<>();
    public Tag put(String k, Tag v) { return tags.put(k, v); }
    public Tag get(String k) { return tags.get(k); }
    public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
    public void putInt(String k, int v) { put(k, new Num(v)); }
    public void putLong(String k, long v) { put(k, new Num(v)); }
    public void putDouble(String k, double v) { put(k, new Num(v)); }
    public void putFloat(String k, float v) { put(k, new Num(v)); }
    private Number num(String k) { return get(k) instanceof Num n ? n.n : 0; }
    public String getString(String k) { return get(k) instanceof StringTag s ? s.getAsString() : ""; }
    public int getInt(String k) { return num(k).intValue(); }
    public long getLong(String k) { return num(k).longValue(); }
    public double getDouble(String k) { return num(k).doubleValue(); }
    public float getFloat(String k) { return num(k).floatValue(); }
    public CompoundTag getCompound(String k) { return get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * The type argument is ignored, while Minecraft returns an empty list when the stored elements
     * are of another type.
     */
    public ListTag getList(String k, int type) { return get(k) instanceof ListTag l ? l : new ListTag(); }
    public boolean contains(String k) { return tags.containsKey(k); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.put(k, v.copy())); return c; }
    /**
     * This gives map-style text such as {k=v}, not Minecraft's SNBT form.
     */
    public String getAsString() { return tags.toString(); }
}
