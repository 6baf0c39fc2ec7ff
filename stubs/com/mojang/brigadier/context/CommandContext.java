// Stand-in for Brigadier CommandContext: source, arguments by name.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> args) {
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> c) {
        if (!args.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "'");
        // The class argument is ignored here, while Brigadier also throws when the stored value is
        // not of that class.
        return (V) args.get(name);
    }
}
