// Stand-in for Brigadier StringReader: input and cursor.
package com.mojang.brigadier;

public class StringReader {
    private final String s;
    private int i;
    public StringReader(String s) { this.s = s; }
    public int getCursor() { return i; }
    public void setCursor(int c) { i = c; }
    public boolean canRead() { return i < s.length(); }
    public void skip() { i++; }
    public String getRemaining() { return s.substring(i); }
    /**
     * Unlike Brigadier, which stops at any character outside A-Z, a-z, 0-9 and _-.+, this reads up
     * to a space.
     */
    public String readUnquotedString() { int a = i; while (canRead() && s.charAt(i) != ' ') i++; return s.substring(a, i); } // to a space
}
