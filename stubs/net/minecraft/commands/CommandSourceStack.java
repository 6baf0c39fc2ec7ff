// Stand-in for CommandSourceStack: a player (or console) running a command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer getPlayer, ServerLevel getLevel, int permission) {
    public net.minecraft.world.entity.Entity getEntity() { return getPlayer; }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { if (getPlayer == null) throw new CommandSyntaxException("A player is required"); return getPlayer; }
    public boolean hasPermission(int l) { return permission >= l; }
    public CommandSourceStack withPermission(int l) { return new CommandSourceStack(getServer, getPlayer, getLevel, l); }
    /**
     * The toAdmins flag is ignored, while Minecraft also echoes the message to other operators
     * when it is true.
     */
    public void sendSuccess(Supplier<Component> m, boolean toAdmins) { sendFailure(m.get()); }
    public void sendFailure(Component m) { if (getPlayer != null) getPlayer.sendSystemMessage(m); else System.out.println("[Server] " + m.getString().replaceAll("§.?", "")); }
}
