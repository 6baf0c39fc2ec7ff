// Stand-in for CommandEvent: cancellable.
package net.neoforged.neoforge.event;
import com.mojang.brigadier.ParseResults;
import net.minecraft.commands.CommandSourceStack;
public class CommandEvent extends net.neoforged.bus.api.Event implements net.neoforged.bus.api.ICancellableEvent {
  ParseResults<CommandSourceStack> parse;
  public CommandEvent(ParseResults<CommandSourceStack> p) { parse = p; }
  public ParseResults<CommandSourceStack> getParseResults() { return parse; }
}
