// Stand-in for FTB Teams Team: a party.
package dev.ftb.mods.ftbteams.api;
import java.util.*;
public class Team {
  Set<UUID> members = new LinkedHashSet<>();
  UUID id = UUID.randomUUID();
  String name;
  Team(String n) { name = n; }
  public UUID getId() { return id; }
  public net.minecraft.network.chat.Component getName() { return net.minecraft.network.chat.Component.literal(name); }
  public Set<UUID> getMembers() { return Collections.unmodifiableSet(members); }
  /**
   * This is fixed at true, while player and server teams in FTB Teams return false.
   */
  public boolean isPartyTeam() { return true; }
}
