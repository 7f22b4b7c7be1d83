// Stand-in for Minecraft's ScoreAccess: one holder's score in one objective.
package net.minecraft.world.scores;

public interface ScoreAccess {
    int get();

    void set(int value);

    default int add(int amount) {
        set(get() + amount);
        return get();
    }
}
