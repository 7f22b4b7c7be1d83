// Stand-in for Minecraft's Axis: rotations about the X and Z axes.
package com.mojang.math;

public interface Axis {
    Axis XP = degrees -> new Rotation(1.0F, 0.0F, 0.0F, degrees);
    Axis ZP = degrees -> new Rotation(0.0F, 0.0F, 1.0F, degrees);

    Rotation rotationDegrees(float degrees);

    record Rotation(float x, float y, float z, float degrees) {
    }
}
