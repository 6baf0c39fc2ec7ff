// Stand-in for StringTag: an immutable string tag.
package net.minecraft.nbt;

public record StringTag(String getAsString) implements Tag {
    public static StringTag valueOf(String s) { return new StringTag(s); }
    public StringTag copy() { return this; }
}
