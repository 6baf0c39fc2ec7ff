// Stand-in for Brigadier ArgumentBuilder: then/executes/requires, then build.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    final String name;
    Command<S> command;
    Predicate<S> requirement = s -> true;
    ArgumentBuilder(String name) { this.name = name; }
    public T then(ArgumentBuilder<S, ?> a) { children.add(a.build()); return (T) this; }
    public T executes(Command<S> c) { command = c; return (T) this; }
    public T requires(Predicate<S> r) { requirement = r; return (T) this; }
    public abstract CommandNode<S> build();
    <N extends CommandNode<S>> N withChildren(N n) { children.forEach(n::addChild); return n; }
}
