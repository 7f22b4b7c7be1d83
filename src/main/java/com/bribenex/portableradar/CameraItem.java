package com.bribenex.portableradar;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The weather camera stays in use for as long as the use button is held, like a spyglass.
 * PortableRadarClient builds the exposure while it is in use and takes the photo when the use
 * ends.
 */
public class CameraItem extends Item {
    /**
     * The longest use the game allows, an hour at 20 ticks per second, as a bow has.
     */
    private static final int USE_DURATION = 72000;
    /**
     * Players whose camera use the server has seen and whose photo it has not made yet. The
     * server makes one photo for each use.
     */
    static final Set<UUID> PENDING_PHOTOS = new HashSet<>();

    public CameraItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide) {
            PENDING_PHOTOS.add(player.getUUID());
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return USE_DURATION;
    }
}
