// Stand-in for Brigadier ParsedCommandNode: a matched node.
package com.mojang.brigadier.context;

public record ParsedCommandNode<S>(com.mojang.brigadier.tree.CommandNode<S> getNode) {}
