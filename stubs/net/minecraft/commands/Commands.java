// Stand-in for Commands: the dispatcher; typed commands go through CommandEvent.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;

public class Commands {
    /**
     * This starts empty, while Minecraft's Commands registers the vanilla commands when it is
     * built.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String n) { return LiteralArgumentBuilder.literal(n); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String n, ArgumentType<T> t) { return RequiredArgumentBuilder.argument(n, t); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public void performPrefixedCommand(CommandSourceStack s, String cmd) {
        CommandEvent e = NeoForge.EVENT_BUS.post(new CommandEvent(dispatcher.parse(cmd.startsWith("/") ? cmd.substring(1) : cmd, s)));
        if (e.isCanceled()) return;
        // Other exceptions pass through here, while Minecraft catches and reports them.
        try { dispatcher.execute(e.getParseResults()); }
        catch (CommandSyntaxException x) { s.sendFailure(Component.literal("§c" + x.getMessage())); }
    }
}
