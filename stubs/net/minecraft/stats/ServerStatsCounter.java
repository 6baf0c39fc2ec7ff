// Stand-in for ServerStatsCounter: a player's stat values.
package net.minecraft.stats;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();
    public int getValue(Stat<?> s) { return values.getOrDefault(s, 0); }
    public void setValue(Player p, Stat<?> s, int v) { values.put(s, v); }
}
