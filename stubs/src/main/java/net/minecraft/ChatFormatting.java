// Stand-in for Minecraft's ChatFormatting: the sixteen colours and the text styles.
package net.minecraft;

import java.util.Locale;

public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    public static ChatFormatting getByName(String name) {
        for (ChatFormatting value : values()) {
            // Minecraft drops non-letters first, so "darkred" finds DARK_RED there but not here.
            if (value.getName().equals(name == null ? null : name.toLowerCase(Locale.ROOT))) {
                return value;
            }
        }
        return null;
    }

    public boolean isColor() {
        return ordinal() <= WHITE.ordinal();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
