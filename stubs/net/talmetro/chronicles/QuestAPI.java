// Stand-in for QuestAPI: quest states; [SI] setState.
package net.talmetro.chronicles;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.talmetro.chronicles.common.model.QuestState;
public class QuestAPI {
  static Map<UUID, Map<String, QuestState>> STATES = new HashMap<>();
  public static Map<String, QuestState> getAllStates(ServerPlayer p) { return STATES.computeIfAbsent(p.getUUID(), k -> new LinkedHashMap<>()); }
  public static void setState(ServerPlayer p, String id, QuestState s) { getAllStates(p).put(id, s); }
}
