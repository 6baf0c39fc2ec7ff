// Stand-in for Brigadier StringArgumentType: a word or the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;
    private StringArgumentType(boolean greedy) { this.greedy = greedy; }
    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(CommandContext<?> c, String n) { return c.getArgument(n, String.class); }
    public String parse(StringReader r) throws CommandSyntaxException {
        String s = greedy ? r.getRemaining() : r.readUnquotedString();
        // A word that fails this pattern throws here, whereas Brigadier's own word() returns the
        // read text unchecked.
        if (greedy) r.setCursor(r.getCursor() + s.length());
        else if (!s.matches("[\\p{L}\\d:/._+-]+")) throw new CommandSyntaxException("Invalid word: " + s);
        return s;
    }
}
