// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.ToIntFunction;

public final class Commands {
    private final Map<String, ToIntFunction<Context>> commands = new HashMap<>();

    public static Literal literal(String name) {
        return new Literal(name, null);
    }

    public void register(Literal literal) {
        commands.put(literal.name(), literal.command());
    }

    /**
     * The whole string is one literal; unknown names throw NullPointerException, not a Brigadier
     * syntax error.
     */
    public int execute(String command, CommandSourceStack source) {
        return Objects.requireNonNull(commands.get(command), "Unknown command: " + command).applyAsInt(() -> source);
    }

    public interface Context {
        CommandSourceStack getSource();
    }

    public record Literal(String name, ToIntFunction<Context> command) {
        public Literal executes(ToIntFunction<Context> command) {
            return new Literal(name, command);
        }
    }
}
