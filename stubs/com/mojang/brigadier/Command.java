// Stand-in for Brigadier Command: what a node runs.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

public interface Command<S> {
    int run(CommandContext<S> c) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
