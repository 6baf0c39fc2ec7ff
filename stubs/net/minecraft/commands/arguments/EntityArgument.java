// Stand-in for EntityArgument: an online player by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument player() { return new EntityArgument(); }
    public String parse(StringReader r) throws CommandSyntaxException { return StringArgumentType.word().parse(r); }
    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> c, String n) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getServer().getPlayerList().getPlayerByName(c.getArgument(n, String.class));
        if (p == null) throw new CommandSyntaxException("No player was found");
        return p;
    }
}
