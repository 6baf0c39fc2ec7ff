// Stand-in for StreamMemberEncoder: a value encodes itself.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<B, V> { void encode(V value, B buf); }
