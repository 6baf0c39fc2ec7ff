/*
 * A network payload that pairs a stat id with a CSV string, under the
 * phoenix_essentials:lb_stat_sync type. It is written and read as two UTF strings in the same
 * order, and on_received hands both to hcCompileMerged1.lb_custom_cache_apply.
 */
package net.talmetro.essentials.hc;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

class CustomStatSyncPacket implements CustomPacketPayload {
	static final CustomPacketPayload.Type<CustomStatSyncPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("phoenix_essentials", "lb_stat_sync"));
	static final StreamCodec<FriendlyByteBuf, CustomStatSyncPacket> STREAM_CODEC = StreamCodec.ofMember(CustomStatSyncPacket::encode, CustomStatSyncPacket::decode);
	public String stat_id;
	public String csv;
	public CustomStatSyncPacket(String stat_id, String csv){
		this.stat_id= stat_id;
		this.csv= csv;
	}
	/**
	 * Field order must mirror decode.
	 */
	public void encode(FriendlyByteBuf buf){
		buf.writeUtf(stat_id);
		buf.writeUtf(csv);
	}
	/**
	 * It takes no player, unlike the request packet, so the apply call depends only on the two
	 * strings.
	 */
	public void on_received(){
		hcCompileMerged1.lb_custom_cache_apply(stat_id, csv);
	}
	public static CustomStatSyncPacket decode(FriendlyByteBuf buf){
		// Each string is read into a local first, so the fields are taken in wire order before the
		// constructor runs.
		String stat_id= buf.readUtf();
		String csv= buf.readUtf();
		return new CustomStatSyncPacket(stat_id, csv);
	}
	@Override
	public CustomPacketPayload.Type<CustomStatSyncPacket> type(){
		return TYPE;
	}
}
