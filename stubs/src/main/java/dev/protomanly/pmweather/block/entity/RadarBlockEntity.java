// Stand-in for the weather mod's RadarBlockEntity: the radar's state and the biomes it samples.
package dev.protomanly.pmweather.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RadarBlockEntity extends BlockEntity {
    public final List<BiomeData> biomeData = new ArrayList<>();
    public boolean init;
    public long lastUpdate;

    public RadarBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        lastUpdate = level.getGameTime();
    }

    public record BiomeData(BlockPos pos, Holder<Biome> biome) {
    }
}
