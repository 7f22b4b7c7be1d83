package com.bribenex.portableradar;

import net.minecraft.world.level.block.Block;

/**
 * The dish a portable radar links to. Dish checks compare the block in the level against this
 * block, so it needs no behaviour of its own.
 */
public class RadarDishBlock extends Block {
    public RadarDishBlock(Properties properties) {
        super(properties);
    }
}
