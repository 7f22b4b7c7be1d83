// Stand-in for Minecraft's Objective: a named score column with a display name.
package net.minecraft.world.scores;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.network.chat.Component;

public class Objective {
    private final String name;
    /**
     * Scores live in the objective here, unlike Minecraft, where the scoreboard keeps them per
     * holder.
     */
    private final Map<String, Integer> scores = new TreeMap<>();
    private Component displayName;

    Objective(String name, Component displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public void setDisplayName(Component displayName) {
        this.displayName = displayName;
    }

    public Map<String, Integer> getScores() {
        return scores;
    }

    ScoreAccess score(String holder) {
        scores.putIfAbsent(holder, 0);
        return new ScoreAccess() {
            @Override
            public int get() {
                return scores.get(holder);
            }

            @Override
            public void set(int value) {
                scores.put(holder, value);
            }
        };
    }
}
