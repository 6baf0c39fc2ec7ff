/*
 * Carries a player's home names and home limit from server to client. On the server, send reads
 * the names from the player's capability. encode writes a count, each name and then the limit, and
 * the buffer constructor reads them back in that same order. On the client, handle stores only the
 * number of names, in hcCompileMerged1.hc_list_row_count.
 */
package net.talmetro.essentials.network.packet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.talmetro.essentials.capability.EssentialsCapabilityProvider;
import net.talmetro.essentials.hc.hcCompileMerged1;

/** Server to client: home names and home limit. */
public final class S2CHomesSyncPacket implements CustomPacketPayload {
    public static final Type<S2CHomesSyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("phoenix_essentials", "homes_sync"));
    public static final StreamCodec<FriendlyByteBuf, S2CHomesSyncPacket> STREAM_CODEC =
            StreamCodec.ofMember(S2CHomesSyncPacket::encode, S2CHomesSyncPacket::new);

    public final List<String> names;
    public final int cap;

    public S2CHomesSyncPacket(List<String> names, int cap) { this.names = names; this.cap = cap; }

    /**
     * Must read exactly what encode writes, in order: a varint count, that many strings, then the
     * varint limit. A change to one side needs the same change to the other.
     */
    public S2CHomesSyncPacket(FriendlyByteBuf buf) {
        int n = buf.readVarInt();
        names = new ArrayList<>(n);
        for (int i = 0; i < n; i++) names.add(buf.readUtf());
        cap = buf.readVarInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeVarInt(names.size());
        names.forEach(buf::writeUtf);
        buf.writeVarInt(cap);
    }

    @Override public Type<S2CHomesSyncPacket> type() { return TYPE; }

    /** The player's home names and limit. */
    public static void send(ServerPlayer player, int cap) {
        // Copies the key set into a new list, in the map's key order, so the packet holds its own
        // list of names.
        var names = new ArrayList<>(EssentialsCapabilityProvider.get(player).getHomes().keySet());
        PacketDistributor.sendToPlayer(player, new S2CHomesSyncPacket(names, cap));
    }

    /** Client: one HC list row per home. */
    public static void handle(S2CHomesSyncPacket p) {
        hcCompileMerged1.hc_list_row_count = p.names.size();
    }
}
