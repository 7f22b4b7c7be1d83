// Stand-in for Minecraft's PoseStack: accepts transforms and draws nothing.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

public class PoseStack {
    private int depth;

    public void pushPose() {
        depth++;
    }

    public void popPose() {
        if (--depth < 0) {
            throw new IllegalStateException("Pose stack underflow");
        }
    }

    /**
     * These are ignored; Minecraft's PoseStack transforms the top matrix.
     */
    public void translate(double x, double y, double z) {
    }

    public void scale(float x, float y, float z) {
    }

    public void mulPose(Axis.Rotation rotation) {
    }
}
