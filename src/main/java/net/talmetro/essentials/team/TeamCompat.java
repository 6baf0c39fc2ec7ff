/*
 * Answers team questions about server players, choosing the backend on every call: when
 * EssentialsHcMode.takeover() is false each method defers to TeamCompatJava, otherwise to
 * hcCompileMerged1. The native results come back as strings and ints, which are adapted here, so
 * empty strings become empty Optionals or sets and a nonzero int means true. Nothing is cached, so
 * a change of mode affects the next call.
 */
package net.talmetro.essentials.team;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.talmetro.essentials.EssentialsHcMode;
import net.talmetro.essentials.hc.hcCompileMerged1;

public final class TeamCompat {
	private TeamCompat() {}

	/**
	 * An empty id from the native side means no team, so it becomes Optional.empty rather than
	 * Optional.of("").
	 */
	public static Optional<String> getTeamId(ServerPlayer player) { if (!EssentialsHcMode.takeover()) { return TeamCompatJava.getTeamId(player); } String id = hcCompileMerged1.tc_team_id(player); return id.isEmpty() ? Optional.empty() : Optional.of(id); }

	public static Optional<String> getTeamName(ServerPlayer player) { if (!EssentialsHcMode.takeover()) { return TeamCompatJava.getTeamName(player); } String name = hcCompileMerged1.tc_team_name(player); return name.isEmpty() ? Optional.empty() : Optional.of(name); }

	// The native side returns teammate UUIDs separated by newlines
	public static Set<UUID> getTeammates(ServerPlayer player) { if (!EssentialsHcMode.takeover()) { return TeamCompatJava.getTeammates(player); } String csv = hcCompileMerged1.tc_teammates(player); if (csv.isEmpty()) return Collections.emptySet(); Set<UUID> members = new LinkedHashSet<>(); for (String s : csv.split("\n")) members.add(UUID.fromString(s)); return members; }

	public static boolean areTeammates(ServerPlayer a, ServerPlayer b) { if (!EssentialsHcMode.takeover()) { return TeamCompatJava.areTeammates(a, b); } return hcCompileMerged1.tc_are_teammates(a, b) != 0; }

	public static boolean isAnyBackendLoaded() { if (!EssentialsHcMode.takeover()) { return TeamCompatJava.isAnyBackendLoaded(); } return hcCompileMerged1.tc_any_backend() != 0; }
}
