// Stand-in for Brigadier CommandContextBuilder: nodes and values being parsed.
package com.mojang.brigadier.context;

import java.util.*;

public record CommandContextBuilder<S>(S getSource, List<ParsedCommandNode<S>> getNodes, Map<String, Object> args) {
    public CommandContextBuilder(S source) { this(source, new ArrayList<>(), new HashMap<>()); }
    public void withNode(com.mojang.brigadier.tree.CommandNode<S> n) { getNodes.add(new ParsedCommandNode<>(n)); }
    public void withArgument(String name, Object v) { args.put(name, v); }
    /**
     * Unlike Brigadier, the built context drops the nodes and the command.
     */
    public CommandContext<S> build() { return new CommandContext<>(getSource, args); }
}
