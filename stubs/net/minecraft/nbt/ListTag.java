// Stand-in for ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    public Tag get(int i) { return list.get(i); }
    public int size() { return list.size(); }
    /**
     * There is no element-type check, while Minecraft's ListTag rejects mixed tag types.
     */
    public void add(int i, Tag t) { list.add(i, t); }
    public ListTag copy() { ListTag l = new ListTag(); forEach(t -> l.add(t.copy())); return l; }
    public String getAsString() { return toString(); }
}
