// Stand-in for PacketDistributor: a codec loopback.
package net.neoforged.neoforge.network;
import java.util.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
public class PacketDistributor {
  public static ServerPlayer localPlayer;
  static final Map<List<Object>, java.util.function.BiConsumer<CustomPacketPayload, ServerPlayer>> SIDES = new HashMap<>();
  /**
   * Each payload is encoded, decoded and handled at once on the calling thread, not sent over a
   * connection.
   */
  public static <T extends CustomPacketPayload> void register(boolean toServer, CustomPacketPayload.Type<T> t, net.minecraft.network.codec.StreamCodec<? super FriendlyByteBuf, T> c, IPayloadHandler<T> h) {
    SIDES.put(List.of(toServer, t), (p, pl) -> {
      var buf = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
      c.encode(buf, (T) p);
      h.handle(c.decode(buf), () -> pl);
    });
  }
  public static void sendToServer(CustomPacketPayload p) { if (localPlayer != null) SIDES.get(List.of(true, p.type())).accept(p, localPlayer); }
  public static void sendToPlayer(ServerPlayer pl, CustomPacketPayload p) { if (pl == localPlayer) SIDES.get(List.of(false, p.type())).accept(p, pl); }
}
