// Stand-in for Minecraft's PlayerTeam: a named team with a colour and members.
package net.minecraft.world.scores;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class PlayerTeam {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private Component displayName;
    private ChatFormatting color = ChatFormatting.RESET;

    PlayerTeam(String name) {
        this.name = name;
        this.displayName = Component.literal(name);
    }

    public String getName() {
        return name;
    }

    public void setDisplayName(Component displayName) {
        this.displayName = displayName;
    }

    public ChatFormatting getColor() {
        return color;
    }

    /**
     * Changes here reach no scoreboard hook, unlike Minecraft, which reports team changes to its
     * scoreboard.
     */
    public void setColor(ChatFormatting color) {
        this.color = color;
    }

    public Set<String> getPlayers() {
        return players;
    }
}
