/*
 * Carries a leaderboard query of a category plus season and team flags as a custom network
 * payload, then hands the decoded values and the sending player to the server handler. encode and
 * decode must agree on field order: a varint followed by two booleans.
 */
package net.talmetro.essentials.hc;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

class LeaderboardRequestPacket implements CustomPacketPayload {
	static final CustomPacketPayload.Type<LeaderboardRequestPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("phoenix_essentials", "lb_request"));
	static final StreamCodec<FriendlyByteBuf, LeaderboardRequestPacket> STREAM_CODEC = StreamCodec.ofMember(LeaderboardRequestPacket::encode, LeaderboardRequestPacket::decode);
	public int category;
	public int season;
	public int team;
	public LeaderboardRequestPacket(int category, int season, int team){
		this.category= category;
		this.season= season;
		this.team= team;
	}
	public void encode(FriendlyByteBuf buf){
		buf.writeVarInt(category);
		// Season and team travel as booleans, so any nonzero value, including a negative one, is
		// read back as 1; for example, season=3 decodes as 1.
		buf.writeBoolean(season != 0);
		buf.writeBoolean(team != 0);
	}
	public void on_received(ServerPlayer player){
		hcCompileMerged1.ess_handle_leaderboard_request(player, category, season, team);
	}
	/**
	 * Reads in exactly the order encode writes, so both methods must change together.
	 */
	public static LeaderboardRequestPacket decode(FriendlyByteBuf buf){
		int category= buf.readVarInt();
		int season= (buf.readBoolean()) ? (1) : (0);
		int team= (buf.readBoolean()) ? (1) : (0);
		return new LeaderboardRequestPacket(category, season, team);
	}
	@Override
	public CustomPacketPayload.Type<LeaderboardRequestPacket> type(){
		return TYPE;
	}
}
