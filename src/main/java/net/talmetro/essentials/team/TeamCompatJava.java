/*
 * Answers team questions from FTB Teams party teams, checking on every call whether the mod is
 * loaded. When it is not, the answers are empty, false or an empty set. The public methods test
 * loaded() before touching the nested Ftb class, so FTB types are resolved only when the mod is
 * present. A player on a team that is not a party team is treated as having no team.
 */
package net.talmetro.essentials.team;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModList;

/** FTB Teams party teams; without ftbteams, empty/false and no FTB class loaded. */
public final class TeamCompatJava {
    private TeamCompatJava() {}

    private static boolean loaded() { return ModList.get().isLoaded("ftbteams"); }

    public static Optional<String> getTeamId(ServerPlayer p) { return loaded() ? Ftb.id(p) : Optional.empty(); }
    public static Optional<String> getTeamName(ServerPlayer p) { return loaded() ? Ftb.name(p) : Optional.empty(); }
    /** The whole party, player included. */
    public static Set<UUID> getTeammates(ServerPlayer p) { return loaded() ? Ftb.members(p) : Set.of(); }
    /**
     * False whenever a has no party, because the member set is then empty. A player in a party
     * counts as its own teammate.
     */
    public static boolean areTeammates(ServerPlayer a, ServerPlayer b) { return getTeammates(a).contains(b.getUUID()); }
    public static boolean isAnyBackendLoaded() { return loaded() && FTBTeamsAPI.api().isManagerLoaded(); }

    /** FTB-typed code; loaded only when called. */
    private static final class Ftb {
        static Optional<Team> party(ServerPlayer p) {
            var api = FTBTeamsAPI.api();
            // Empty until the FTB team manager has loaded, so early calls answer as if the player
            // had no team.
            return api.isManagerLoaded() ? api.getManager().getTeamForPlayer(p).filter(Team::isPartyTeam) : Optional.empty();
        }

        static Optional<String> id(ServerPlayer p) { return party(p).map(t -> t.getId().toString()); }
        static Optional<String> name(ServerPlayer p) { return party(p).map(t -> t.getName().getString()); }
        /**
         * Members are copied into a LinkedHashSet, which keeps the order in which the team
         * returned them.
         */
        static Set<UUID> members(ServerPlayer p) { return party(p).<Set<UUID>>map(t -> new LinkedHashSet<>(t.getMembers())).orElse(Set.of()); }
    }
}
