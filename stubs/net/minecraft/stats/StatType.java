// Stand-in for StatType: one Stat instance per value.
package net.minecraft.stats;

import java.util.*;

public class StatType<T> {
    private final Map<T, Stat<T>> stats = new HashMap<>();
    StatType() {}
    public Stat<T> get(T v) { return stats.computeIfAbsent(v, Stat::new); }
}
