// Stand-in for Minecraft's StyledFormat: scores shown as plain numbers.
package net.minecraft.network.chat.numbers;

public final class StyledFormat implements NumberFormat {
    public static final StyledFormat NO_STYLE = new StyledFormat();

    private StyledFormat() {
    }
}
