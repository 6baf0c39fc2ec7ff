/*
 * Carries a leaderboard result back over the network, made of the query echo, a csv body, the days
 * left in the season, the available categories and a team availability flag, and applies it to the
 * leaderboard cache through lb_cache_apply once decoded. The order of fields written in encode
 * defines the wire format that decode reads back.
 */
package net.talmetro.essentials.hc;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

class LeaderboardSyncPacket implements CustomPacketPayload {
	static final CustomPacketPayload.Type<LeaderboardSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("phoenix_essentials", "lb_sync"));
	static final StreamCodec<FriendlyByteBuf, LeaderboardSyncPacket> STREAM_CODEC = StreamCodec.ofMember(LeaderboardSyncPacket::encode, LeaderboardSyncPacket::decode);
	public int category;
	public int season;
	public int team;
	public String csv;
	public long season_days_left;
	public String available_categories;
	public int team_available;
	public LeaderboardSyncPacket(int category, int season, int team, String csv, long season_days_left, String available_categories, int team_available){
		this.category= category;
		this.season= season;
		this.team= team;
		this.csv= csv;
		this.season_days_left= season_days_left;
		this.available_categories= available_categories;
		this.team_available= team_available;
	}
	/**
	 * Wire order is varint, two booleans, utf string, long, utf string, boolean; decode depends on
	 * this exact sequence.
	 */
	public void encode(FriendlyByteBuf buf){
		buf.writeVarInt(category);
		buf.writeBoolean(season != 0);
		buf.writeBoolean(team != 0);
		// writeUtf without an explicit limit uses the buffer's default maximum string length, so
		// an oversized csv fails to encode rather than being truncated.
		buf.writeUtf(csv);
		buf.writeLong(season_days_left);
		buf.writeUtf(available_categories);
		// Like season and team, this flag collapses to 0 or 1, so any nonzero count sent here
		// arrives as 1.
		buf.writeBoolean(team_available != 0);
	}
	public void on_received(){
		hcCompileMerged1.lb_cache_apply(category, season, team, csv, season_days_left, available_categories, team_available);
	}
	/**
	 * Mirrors encode step by step; adding a field means inserting it at the same position in both
	 * methods.
	 */
	public static LeaderboardSyncPacket decode(FriendlyByteBuf buf){
		int category= buf.readVarInt();
		int season= (buf.readBoolean()) ? (1) : (0);
		int team= (buf.readBoolean()) ? (1) : (0);
		String csv= buf.readUtf();
		long season_days_left= buf.readLong();
		String available_categories= buf.readUtf();
		int team_available= (buf.readBoolean()) ? (1) : (0);
		return new LeaderboardSyncPacket(category, season, team, csv, season_days_left, available_categories, team_available);
	}
	@Override
	public CustomPacketPayload.Type<LeaderboardSyncPacket> type(){
		return TYPE;
	}
}
