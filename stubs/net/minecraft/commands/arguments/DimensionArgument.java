// Stand-in for DimensionArgument: a level by dimension id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;

public class DimensionArgument implements ArgumentType<ResourceLocation> {
    public static DimensionArgument dimension() { return new DimensionArgument(); }
    public ResourceLocation parse(StringReader r) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.tryParse(r.readUnquotedString());
        if (id == null) throw new CommandSyntaxException("Invalid ID");
        return id;
    }
    public static ServerLevel getDimension(CommandContext<CommandSourceStack> c, String n) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument(n, ResourceLocation.class);
        ServerLevel l = c.getSource().getServer().getLevel(ResourceKey.create(Registries.DIMENSION, id));
        if (l == null) throw new CommandSyntaxException("Unknown dimension: " + id);
        return l;
    }
}
