// Stand-in for Brigadier LiteralArgumentBuilder: builds a literal node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String name) { super(name); }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
    public LiteralCommandNode<S> build() { return withChildren(new LiteralCommandNode<>(name, command, requirement)); }
}
