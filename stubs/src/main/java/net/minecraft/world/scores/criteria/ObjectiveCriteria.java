// Stand-in for Minecraft's ObjectiveCriteria: what changes a score (dummy: only commands).
package net.minecraft.world.scores.criteria;

public final class ObjectiveCriteria {
    public static final ObjectiveCriteria DUMMY = new ObjectiveCriteria();

    private ObjectiveCriteria() {
    }

    public enum RenderType {
        INTEGER
    }
}
