// Stand-in for the weather mod's ModBlocks: its radar block.
package dev.protomanly.pmweather.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
    private static final Block RADAR_BLOCK = new RadarBlock(BlockBehaviour.Properties.of());
    public static final Supplier<Block> RADAR = () -> RADAR_BLOCK;

    private ModBlocks() {
    }
}
