// Stand-in for SuiteGates: gate expressions; [SI] open, close.
package net.talmetro.wiki.api.gate;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
public class SuiteGates {
  static Map<UUID, Set<String>> OPENED = new HashMap<>();
  static Set<List<String>> CLOSED = new HashSet<>();
  public static boolean allowed(ServerPlayer p, String gate, String dim) { return !CLOSED.contains(List.of(gate, dim)); }
  public static void open(ServerPlayer p, String gate) { OPENED.computeIfAbsent(p.getUUID(), k -> new HashSet<>()).add(gate); }
  public static void close(String gate, String dim) { CLOSED.add(List.of(gate, dim)); }
  public static boolean isOpen(ServerPlayer p, String expr) { // `|` binds loosest, then `&`, then `!`
    Set<String> open = OPENED.getOrDefault(p.getUUID(), Set.of());
    return expr == null || expr.isBlank() || Arrays.stream(expr.split("\\|")).anyMatch(or -> Arrays.stream(or.split("&")).allMatch(a -> atom(a.trim(), open)));
  }
  static boolean atom(String a, Set<String> open) { return a.startsWith("!") ? !atom(a.substring(1).trim(), open) : open.contains(a); }
}
