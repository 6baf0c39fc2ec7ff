// Stand-in for Brigadier CommandDispatcher: tree, token parser, executor.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.List;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();
    public RootCommandNode<S> getRoot() { return root; }
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> b) { LiteralCommandNode<S> n = b.build(); root.addChild(n); return n; }
    public int execute(String in, S src) throws CommandSyntaxException { return execute(parse(in, src)); }

    /**
     * Takes the first argument child that parses and never tries another, whereas Brigadier keeps
     * every parse branch and prefers one that reads the whole input without error.
     */
    public ParseResults<S> parse(String in, S src) {
        CommandContextBuilder<S> b = new CommandContextBuilder<>(src);
        StringReader r = new StringReader(in);
        for (CommandNode<S> node = root; r.canRead(); r.skip()) { // skip the space after a token
            int start = r.getCursor();
            String tok = r.readUnquotedString();
            CommandNode<S> next = node.getChild(tok); // literal first
            CommandSyntaxException bad = null;
            if (!(next instanceof LiteralCommandNode && next.canUse(src))) next = null;
            for (CommandNode<S> c : node.getChildren())
                if (next == null && c instanceof ArgumentCommandNode<S, ?> a && c.canUse(src)) try {
                    r.setCursor(start);
                    b.withArgument(a.getName(), a.getType().parse(r));
                    next = a;
                } catch (CommandSyntaxException e) { if (bad == null) bad = e; }
            if (next == null) return new ParseResults<>(b, bad != null ? bad : new CommandSyntaxException("Unknown command: " + tok));
            b.withNode(node = next);
        }
        return new ParseResults<>(b, null);
    }

    public int execute(ParseResults<S> p) throws CommandSyntaxException {
        if (p.error() != null) throw p.error();
        List<ParsedCommandNode<S>> n = p.getContext().getNodes();
        Command<S> c = n.isEmpty() ? null : n.get(n.size() - 1).getNode().getCommand();
        if (c == null) throw new CommandSyntaxException(n.isEmpty() ? "Unknown command: " : "Incomplete command");
        return c.run(p.getContext().build());
    }
}
