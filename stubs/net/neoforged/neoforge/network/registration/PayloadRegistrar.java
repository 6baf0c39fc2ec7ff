// Stand-in for PayloadRegistrar: registers handlers.
package net.neoforged.neoforge.network.registration;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
public class PayloadRegistrar {
  /**
   * Ignores the version; NeoForge checks it against the other side's.
   */
  public PayloadRegistrar(String version) {}
  public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> t, StreamCodec<? super FriendlyByteBuf, T> c, IPayloadHandler<T> h) {
    PacketDistributor.register(true, t, c, h);
    return this;
  }
  public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> t, StreamCodec<? super FriendlyByteBuf, T> c, IPayloadHandler<T> h) {
    PacketDistributor.register(false, t, c, h);
    return this;
  }
}
