// Stand-in for StreamCodec: encodes and decodes a value.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> extends StreamDecoder<B, V> {
    void encode(B buf, V value);
    static <B, V> StreamCodec<B, V> ofMember(StreamMemberEncoder<B, V> e, StreamDecoder<B, V> d) {
        return new StreamCodec<>() { public void encode(B b, V v) { e.encode(v, b); } public V decode(B b) { return d.decode(b); } };
    }
}
