// Stand-in for the weather mod's RadarBlock: the radar block, with its ON property.
package dev.protomanly.pmweather.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class RadarBlock extends Block {
    public static final BooleanProperty ON = BooleanProperty.create("on");

    public RadarBlock(Properties properties) {
        super(properties);
    }
}
