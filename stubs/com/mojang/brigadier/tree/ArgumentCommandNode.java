// Stand-in for Brigadier ArgumentCommandNode: a parsed token.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.arguments.ArgumentType;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;
    public ArgumentCommandNode(String name, ArgumentType<T> t, com.mojang.brigadier.Command<S> c, java.util.function.Predicate<S> r) { super(name, c, r); type = t; }
    public ArgumentType<T> getType() { return type; }
}
