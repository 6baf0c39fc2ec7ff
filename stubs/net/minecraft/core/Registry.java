// Stand-in for Registry: id <-> value maps.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    /**
     * A repeated id overwrites the old entry here, while Minecraft's registries throw on a
     * duplicate key.
     */
    public static <T> T register(Registry<? super T> r, ResourceLocation id, T v) { r.byId.put(id, v); r.keys.put(v, id); return v; }
    public ResourceLocation getKey(T v) { return keys.get(v); }
    public T get(ResourceLocation id) { return byId.get(id); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
