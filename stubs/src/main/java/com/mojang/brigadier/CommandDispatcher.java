// Stand-in for Brigadier (the game's command library): the registry and runner of command trees.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // A second tree with the same literal replaces the first here, while Brigadier merges it
        // into the node already registered.
        roots.put(command.getLiteral(), command);
    }

    @SuppressWarnings("unchecked")
    private static <S> LiteralArgumentBuilder<S> findLiteral(ArgumentBuilder<S, ?> node, String word) {
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return (LiteralArgumentBuilder<S>) literal;
            }
        }
        return null;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        ArgumentBuilder<S, ?> node = roots.get(reader.readUnquotedString());
        if (node == null) {
            throw new CommandSyntaxException("Unknown command");
        }
        Map<String, Object> arguments = new HashMap<>();
        while (reader.canRead()) {
            reader.skip(); // the single space before the next word
            node = step(node, reader, arguments);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    // Moves past the next word: literal children first, then arguments (the first parse error propagates).
    private static <S> ArgumentBuilder<S, ?> step(ArgumentBuilder<S, ?> node, StringReader reader,
            Map<String, Object> arguments) throws CommandSyntaxException {
        int start = reader.getCursor();
        ArgumentBuilder<S, ?> literal = findLiteral(node, reader.readUnquotedString());
        if (literal != null) {
            return literal;
        }
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                reader.setCursor(start);
                try {
                    Object value = argument.getType().parse(reader);
                    if (!reader.canRead() || reader.peek() == ' ') {
                        arguments.put(argument.getName(), value);
                        return child;
                    }
                } catch (CommandSyntaxException e) {
                    error = error == null ? e : error;
                }
            }
        }
        throw error != null ? error : new CommandSyntaxException("Incorrect argument for command");
    }
}
