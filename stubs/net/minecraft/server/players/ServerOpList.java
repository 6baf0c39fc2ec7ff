// Stand-in for ServerOpList: ops.
package net.minecraft.server.players;
import java.util.*;
public class ServerOpList {
  Map<UUID, ServerOpListEntry> ops = new HashMap<>();
  public void add(ServerOpListEntry e) { ops.put(e.profile.getId(), e); }
  public ServerOpListEntry get(com.mojang.authlib.GameProfile p) { return ops.get(p.getId()); }
}
