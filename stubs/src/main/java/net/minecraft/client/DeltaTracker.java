// Stand-in for Minecraft's DeltaTracker: how far between two ticks a frame is drawn.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
