// Stand-in for Minecraft's InputConstants: key kinds and which keys are held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class InputConstants {
    public static final Set<Integer> HELD_KEYS = new HashSet<>();

    private InputConstants() {
    }

    public static boolean isKeyDown(int key) {
        return HELD_KEYS.contains(key);
    }

    public enum Type {
        KEYSYM
    }
}
