// Stand-in for FriendlyByteBuf: var-int, UTF etc. on a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import static java.nio.charset.StandardCharsets.UTF_8;

public class FriendlyByteBuf {
    private final ByteBuf buf;
    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
    public FriendlyByteBuf writeVarInt(int v) { for (; (v & -128) != 0; v >>>= 7) buf.writeByte(v & 127 | 128); buf.writeByte(v); return this; }
    public int readVarInt() {
        int v = 0, s = 0; byte b;
        do { if (s > 28) throw new RuntimeException("VarInt too big"); b = buf.readByte(); v |= (b & 127) << s; s += 7; } while (b < 0);
        return v;
    }
    public FriendlyByteBuf writeUtf(String s) { byte[] b = s.getBytes(UTF_8); writeVarInt(b.length); buf.writeBytes(b); return this; }
    /**
     * Strings have no length cap here, while Minecraft's readUtf and writeUtf reject strings over
     * 32767 characters.
     */
    public String readUtf() { byte[] b = new byte[readVarInt()]; buf.readBytes(b); return new String(b, UTF_8); }
    public FriendlyByteBuf writeBoolean(boolean v) { buf.writeBoolean(v); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public FriendlyByteBuf writeLong(long v) { buf.writeLong(v); return this; }
    public long readLong() { return buf.readLong(); }
}
