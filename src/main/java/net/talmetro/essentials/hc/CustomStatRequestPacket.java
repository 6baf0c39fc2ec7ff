/*
 * A network payload that carries one stat id string, under the phoenix_essentials:lb_stat_request
 * type. STREAM_CODEC pairs encode and decode for the wire format, and on_received passes the
 * sending player and the id to hcCompileMerged1.ess_handle_custom_stat_request.
 */
package net.talmetro.essentials.hc;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

class CustomStatRequestPacket implements CustomPacketPayload {
	static final CustomPacketPayload.Type<CustomStatRequestPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("phoenix_essentials", "lb_stat_request"));
	/**
	 * ofMember takes the instance writer and the static reader, and both handle exactly one UTF
	 * string.
	 */
	static final StreamCodec<FriendlyByteBuf, CustomStatRequestPacket> STREAM_CODEC = StreamCodec.ofMember(CustomStatRequestPacket::encode, CustomStatRequestPacket::decode);
	public String stat_id;
	public CustomStatRequestPacket(String stat_id){
		this.stat_id= stat_id;
	}
	public void encode(FriendlyByteBuf buf){
		buf.writeUtf(stat_id);
	}
	public void on_received(ServerPlayer player){
		hcCompileMerged1.ess_handle_custom_stat_request(player, stat_id);
	}
	public static CustomStatRequestPacket decode(FriendlyByteBuf buf){
		return new CustomStatRequestPacket(buf.readUtf());
	}
	@Override
	public CustomPacketPayload.Type<CustomStatRequestPacket> type(){
		return TYPE;
	}
}
