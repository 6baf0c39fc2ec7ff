// Stand-in for Brigadier ParseResults: matched nodes and the parse error.
package com.mojang.brigadier;

public record ParseResults<S>(com.mojang.brigadier.context.CommandContextBuilder<S> getContext, com.mojang.brigadier.exceptions.CommandSyntaxException error) {}
