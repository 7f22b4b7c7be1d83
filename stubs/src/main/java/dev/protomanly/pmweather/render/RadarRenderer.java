// Stand-in for the weather mod's RadarRenderer: accepts the radar and draws nothing.
package dev.protomanly.pmweather.render;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public class RadarRenderer<T extends BlockEntity> {
    public static int RenderedRadars;

    public RadarRenderer(Object context) {
    }

    public void render(T radar, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        RenderedRadars++;
    }
}
