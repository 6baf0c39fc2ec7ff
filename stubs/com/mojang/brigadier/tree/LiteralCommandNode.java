// Stand-in for Brigadier LiteralCommandNode: matched by its name.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String name, com.mojang.brigadier.Command<S> c, java.util.function.Predicate<S> r) { super(name, c, r); }
}
