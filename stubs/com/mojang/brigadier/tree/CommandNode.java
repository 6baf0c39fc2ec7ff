// Stand-in for Brigadier CommandNode: children, command, requirement.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final Predicate<S> requirement;
    private Command<S> command;
    CommandNode(String name, Command<S> c, Predicate<S> r) { this.name = name; command = c; requirement = r; }
    public String getName() { return name; }
    public CommandNode<S> getChild(String n) { return children.get(n); }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public boolean canUse(S s) { return requirement.test(s); }
    public Command<S> getCommand() { return command; }
    public void addChild(CommandNode<S> n) { // same name: merged, as in Brigadier
        // A RootCommandNode is accepted as a child here, while Brigadier throws
        // UnsupportedOperationException for it.
        CommandNode<S> o = children.putIfAbsent(n.name, n);
        if (o == null) return;
        if (n.command != null) o.command = n.command;
        n.children.values().forEach(o::addChild);
    }
}
