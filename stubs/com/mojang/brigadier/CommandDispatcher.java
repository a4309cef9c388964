// Stand-in for Brigadier's dispatcher: registered literals, and running a typed command by its first word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public final class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> literals = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        literals.put(command.literal, command);
    }

    public int execute(String input, S source) {
        // Matches only the first word and ignores the rest; Brigadier parses the whole input.
        LiteralArgumentBuilder<S> node = literals.get(input.split(" ")[0]);
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown command: " + input);
        }
        return node.command.run(new CommandContext<>(source));
    }
}
