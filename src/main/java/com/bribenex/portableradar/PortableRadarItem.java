/*
 * Lets the radar item be linked to a nearby radar dish, either by using it on a block or by using
 * it in the air. Both paths find the closest dish with PortableRadar.findNearbyDish. On the server
 * they store that dish with linkToDish and show a message above the hotbar.
 */
package com.bribenex.portableradar;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class PortableRadarItem extends Item {
    public PortableRadarItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Searches 3 blocks around the clicked block. When nothing is found, the default pass
        // result lets the game go on to call use, which searches a wider box around the player.
        Optional<BlockPos> dishPos = PortableRadar.findNearbyDish(context.getLevel(), context.getClickedPos(), 3, 3);
        if (dishPos.isEmpty()) {
            return super.useOn(context);
        }

        if (!context.getLevel().isClientSide && context.getPlayer() != null) {
            PortableRadar.linkToDish(context.getItemInHand(), context.getLevel(), dishPos.get());
            // The stack was edited in place, so the inventory is marked changed.
            context.getPlayer().getInventory().setChanged();
            context.getPlayer().displayClientMessage(Component.translatable("message.portable_radar.linked"), true);
        }
        // Returns success on both sides, so the client swings the arm even though only the server
        // writes the link.
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Optional<BlockPos> dishPos = PortableRadar.findNearbyDish(level, player.blockPosition(), 5, 4);
        if (dishPos.isEmpty()) {
            // The message is sent only from the server, so the player sees it once.
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable("message.portable_radar.no_dish_nearby"), true);
            }
            return InteractionResultHolder.pass(stack);
        }

        if (!level.isClientSide) {
            PortableRadar.linkToDish(stack, level, dishPos.get());
            player.getInventory().setChanged();
            player.displayClientMessage(Component.translatable("message.portable_radar.linked"), true);
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
