// Stand-in for FTB TeamManager: parties; [SI] createParty.
package dev.ftb.mods.ftbteams.api;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
public class TeamManager {
  Map<UUID, Team> parties = new HashMap<>();
  public Optional<Team> getTeamForPlayer(ServerPlayer p) { return getTeamForPlayerID(p.getUUID()); }
  /**
   * This is empty for players outside a party, while FTB Teams gives every known player a team.
   */
  public Optional<Team> getTeamForPlayerID(UUID id) { return Optional.ofNullable(parties.get(id)); }
  public Team createParty(String name, Collection<ServerPlayer> members) {
    var team = new Team(name);
    for (var p : members) {
      var old = parties.put(p.getUUID(), team);
      if (old != null) old.members.remove(p.getUUID());
      team.members.add(p.getUUID());
    }
    return team;
  }
}
