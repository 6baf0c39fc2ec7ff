// Stand-in for NBT Tag: an in-memory tag.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8, TAG_COMPOUND = 10;
    Tag copy();
    String getAsString();
}
