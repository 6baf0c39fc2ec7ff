// Stand-in for Brigadier RequiredArgumentBuilder: builds an argument node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.ArgumentCommandNode;

/**
 * Unlike Brigadier, this has no suggests, so argument nodes get no suggestion provider.
 */
public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final ArgumentType<T> type;
    private RequiredArgumentBuilder(String name, ArgumentType<T> t) { super(name); type = t; }
    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> t) { return new RequiredArgumentBuilder<>(name, t); }
    public ArgumentCommandNode<S, T> build() { return withChildren(new ArgumentCommandNode<>(name, type, command, requirement)); }
}
