// Stand-in for Minecraft's RenderSystem: draws nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void applyModelViewMatrix() {
    }
}
