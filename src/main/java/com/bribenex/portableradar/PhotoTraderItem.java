/*
 * Sells every priced weather photo in the player's inventory at once when the item is used, paying
 * the total minus a tax as a single cash stack. sellWeatherPhotos walks the inventory, reads each
 * photo's value from its custom data, removes the priced stacks, then taxes the combined value and
 * hands over the payout. The returned SellResult carries the counts and amounts that use turns
 * into an action-bar message.
 */
package com.bribenex.portableradar;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class PhotoTraderItem extends Item {
      public static final double TAX_RATE = 0.02D;

      public PhotoTraderItem(Properties properties) {
            super(properties);
      }

      @Override
      public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
            ItemStack trader = player.getItemInHand(hand);
            // Selling happens only on the server; the client just reports success.
            if (level.isClientSide) {
                  return InteractionResultHolder.success(trader);
            }

            SellResult result = sellWeatherPhotos(player);
            // Reached when no photo with a positive value was found, so the inventory is
            // untouched.
            if (result.soldPhotos <= 0 || result.grossValue <= 0) {
                  player.displayClientMessage(Component.translatable("message.portable_radar.trader_no_photos"), true);
                  return InteractionResultHolder.success(trader);
            }

            player.displayClientMessage(Component.translatable(
                    "message.portable_radar.trader_sold",
                    result.soldPhotos,
                    result.payout,
                    result.tax
            ), true);
            return InteractionResultHolder.success(trader);
      }

      public static SellResult sellWeatherPhotos(Player player) {
            Inventory inventory = player.getInventory();
            int soldPhotos = 0;
            int grossValue = 0;

            // Goes over every slot the inventory reports, not only the main grid.
            for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
                  ItemStack stack = inventory.getItem(slot);
                  if (!stack.is(PortableRadar.WEATHER_PHOTO.get())) {
                        continue;
                  }

                  int value = getPhotoValue(stack);
                  // Photos without a positive PhotoValue are left where they are.
                  if (value <= 0) {
                        continue;
                  }

                  int count = stack.getCount();
                  soldPhotos += count;
                  grossValue += value * count;
                  inventory.setItem(slot, ItemStack.EMPTY);
            }

            if (soldPhotos <= 0 || grossValue <= 0) {
                  return new SellResult(0, 0, 0, 0);
            }

            // Tax is taken once on the combined value, rounded up, with a minimum of 1: gross 120
            // gives ceil(2.4) = 3 tax and 117 payout, and gross 1 gives tax 1 with the payout
            // floored at 1.
            int tax = Math.max(1, (int)Math.ceil(grossValue * TAX_RATE));
            int payout = Math.max(1, grossValue - tax);
            giveCash(player, payout);
            inventory.setChanged();
            return new SellResult(soldPhotos, grossValue, payout, tax);
      }

      private static int getPhotoValue(ItemStack stack) {
            CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = data.copyTag();
            // A missing PhotoValue key reads as 0 and negative values are clamped, so such photos
            // count as worthless.
            return Math.max(0, tag.getInt("PhotoValue"));
      }

      private static void giveCash(Player player, int amount) {
            ItemStack cash = CashItem.create(amount);
            // When the cash cannot fit, it is dropped at the player instead.
            if (!player.getInventory().add(cash)) {
                  player.drop(cash, false);
            }
      }

      public record SellResult(int soldPhotos, int grossValue, int payout, int tax) {
      }
}
