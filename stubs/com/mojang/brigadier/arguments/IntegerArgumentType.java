// Stand-in for Brigadier IntegerArgumentType: a bounded integer.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;
    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> c, String n) { return c.getArgument(n, Integer.class); }
    public Integer parse(StringReader r) throws CommandSyntaxException {
        String s = r.readUnquotedString();
        int v;
        try { v = Integer.parseInt(s); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid integer: " + s); }
        // Brigadier words this error as must not be less than, or more than, a bound.
        if (v < min || v > max) throw new CommandSyntaxException("Integer must be between " + min + " and " + max + ", found " + v);
        return v;
    }
}
