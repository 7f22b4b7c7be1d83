// Stand-in for Minecraft's Goal: the base of AI goals.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
