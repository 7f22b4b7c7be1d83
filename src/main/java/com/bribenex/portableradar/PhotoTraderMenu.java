/*
 * Backs the trader's screen: a one-photo input slot, a cash output slot holding the current offer,
 * and the player's inventory. On the server, updateOffer recomputes the output whenever the input
 * changes or changes are broadcast, pricing the photo minus tax and capping it at the trader's
 * remaining budget. Taking the cash, by hand or by shift-click, spends its value from the trader's
 * budget, consumes the photo and recomputes the offer. Budget and reset countdown reach the client
 * through two synced data slots, since the client-side menu has no trader.
 */
package com.bribenex.portableradar;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class PhotoTraderMenu extends AbstractContainerMenu {
      private static final double TAX_RATE = 0.02D;

      private final SimpleContainer input = new SimpleContainer(1);
      private final SimpleContainer output = new SimpleContainer(1);
      private final ContainerData traderData;
      private final Player player;
      private final PhotoTraderEntity trader;
      /**
       * Set while updateOffer runs so the nested slotsChanged call caused by writing the output
       * returns at once.
       */
      private boolean processing;
      /**
       * Client-side copies of the synced values, written through the data slots' set method.
       */
      private int clientBudget;
      private int clientResetSeconds;

      public PhotoTraderMenu(int containerId, Inventory inventory) {
            // Used where no trader entity is known, so values come from clientBudget and
            // clientResetSeconds.
            this(containerId, inventory, null);
      }

      public PhotoTraderMenu(int containerId, Inventory inventory, PhotoTraderEntity trader) {
            super(PortableRadar.PHOTO_TRADER_MENU.get(), containerId);
            this.player = inventory.player;
            this.trader = trader;
            this.traderData = new ContainerData() {
                  @Override
                  public int get(int index) {
                        // Without a trader this menu returns the last synced values instead of
                        // live ones.
                        if (PhotoTraderMenu.this.trader == null) {
                              return switch (index) {
                                    case 0 -> PhotoTraderMenu.this.clientBudget;
                                    case 1 -> PhotoTraderMenu.this.clientResetSeconds;
                                    default -> 0;
                              };
                        }

                        return switch (index) {
                              case 0 -> PhotoTraderMenu.this.trader.getTradeBudget();
                              // The countdown is narrowed to int for syncing; it never exceeds 300
                              // seconds, so it fits.
                              case 1 -> (int)PhotoTraderMenu.this.trader.getBudgetResetSeconds();
                              default -> 0;
                        };
                  }

                  @Override
                  public void set(int index, int value) {
                        if (index == 0) {
                              PhotoTraderMenu.this.clientBudget = value;
                        } else if (index == 1) {
                              PhotoTraderMenu.this.clientResetSeconds = value;
                        }
                  }

                  @Override
                  public int getCount() {
                        return 2;
                  }
            };

            // Registering the data slots makes broadcastChanges send both values to the client
            // whenever they change.
            this.addDataSlots(this.traderData);
            // Slot 0 holds one weather photo at a time, so each sale settles exactly one photo.
            this.addSlot(new Slot(this.input, 0, 44, 35) {
                  @Override
                  public boolean mayPlace(ItemStack stack) {
                        return stack.is(PortableRadar.WEATHER_PHOTO.get());
                  }

                  @Override
                  public int getMaxStackSize() {
                        return 1;
                  }
            });

            // Slot 1 only holds the offered cash; players can take from it but not insert.
            this.addSlot(new Slot(this.output, 0, 116, 35) {
                  @Override
                  public boolean mayPlace(ItemStack stack) {
                        return false;
                  }

                  @Override
                  public void onTake(Player player, ItemStack stack) {
                        super.onTake(player, stack);
                        // Only the server settles the sale: the budget drops by the cash value
                        // taken, one photo is consumed, and the offer is recomputed for whatever
                        // budget remains.
                        if (!player.level().isClientSide && trader != null) {
                              trader.spendTradeBudget(CashItem.getValue(stack));
                              ItemStack photo = PhotoTraderMenu.this.input.getItem(0);
                              if (!photo.isEmpty()) {
                                    photo.shrink(1);
                                    if (photo.isEmpty()) {
                                          PhotoTraderMenu.this.input.setItem(0, ItemStack.EMPTY);
                                    }
                              }

                              PhotoTraderMenu.this.output.setItem(0, ItemStack.EMPTY);
                              PhotoTraderMenu.this.updateOffer();
                        }
                  }
            });

            // Slots 2 to 28 mirror main inventory indices 9 to 35 in three rows of nine, 18 pixels
            // apart; slots 29 to 37 below them are the hotbar, indices 0 to 8.
            for (int row = 0; row < 3; row++) {
                  for (int col = 0; col < 9; col++) {
                        this.addSlot(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 90 + row * 18));
                  }
            }

            for (int col = 0; col < 9; col++) {
                  this.addSlot(new Slot(inventory, col, 8 + col * 18, 148));
            }
      }

      @Override
      public void slotsChanged(Container container) {
            super.slotsChanged(container);
            this.updateOffer();
      }

      @Override
      public void broadcastChanges() {
            // Recomputing first lets a budget that rolled over since the last sync show a fresh
            // offer in the same broadcast.
            this.updateOffer();
            super.broadcastChanges();
      }

      @Override
      public ItemStack quickMoveStack(Player player, int index) {
            ItemStack copy = ItemStack.EMPTY;
            Slot slot = this.slots.get(index);
            if (slot == null || !slot.hasItem()) {
                  return copy;
            }

            ItemStack stack = slot.getItem();
            copy = stack.copy();
            if (index == 0) {
                  // Moving into slots 2 onward in reverse fills from the hotbar end first.
                  if (!this.moveItemStackTo(stack, 2, this.slots.size(), true)) {
                        return ItemStack.EMPTY;
                  }
            } else if (index == 1) {
                  // The value is read before the move because moving can empty the stack.
                  int value = CashItem.getValue(stack);
                  if (!this.moveItemStackTo(stack, 2, this.slots.size(), true)) {
                        return ItemStack.EMPTY;
                  }

                  // Repeats the settlement done in the output slot's onTake, because this path
                  // does not call onTake.
                  if (!player.level().isClientSide && trader != null) {
                        trader.spendTradeBudget(value);
                        ItemStack photo = this.input.getItem(0);
                        if (!photo.isEmpty()) {
                              photo.shrink(1);
                              if (photo.isEmpty()) {
                                    this.input.setItem(0, ItemStack.EMPTY);
                              }
                        }

                        this.output.setItem(0, ItemStack.EMPTY);
                        this.updateOffer();
                  }
            } else if (stack.is(PortableRadar.WEATHER_PHOTO.get())) {
                  // Photos from the inventory move only into the input slot, which takes one.
                  if (!this.moveItemStackTo(stack, 0, 1, false)) {
                        return ItemStack.EMPTY;
                  }
            } else {
                  // Any other item is left where it is.
                  return ItemStack.EMPTY;
            }

            if (stack.isEmpty()) {
                  slot.setByPlayer(ItemStack.EMPTY);
            } else {
                  slot.setChanged();
            }

            return copy;
      }

      @Override
      public void removed(Player player) {
            super.removed(player);
            if (!player.level().isClientSide) {
                  // The input photo goes back to the player; the output is only discarded because
                  // its cash was never paid out.
                  this.clearContainer(player, this.input);
                  this.output.setItem(0, ItemStack.EMPTY);
            }
      }

      @Override
      public boolean stillValid(Player player) {
            return true;
      }

      public int getTradeBudget() {
            return this.traderData.get(0);
      }

      public long getBudgetResetSeconds() {
            return this.traderData.get(1);
      }

      private void updateOffer() {
            // setting the output slot fires slotsChanged again, so guard against re-entry
            if (this.processing || this.player.level().isClientSide || !(this.player instanceof ServerPlayer)) {
                  return;
            }

            this.processing = true;
            ItemStack stack = this.input.getItem(0);

            if (stack.isEmpty() || !stack.is(PortableRadar.WEATHER_PHOTO.get())) {
                  this.output.setItem(0, ItemStack.EMPTY);
                  this.processing = false;
                  return;
            }

            if (this.trader == null) {
                  this.output.setItem(0, ItemStack.EMPTY);
                  this.processing = false;
                  return;
            }

            int gross = getPhotoValue(stack);
            if (gross <= 0 || this.trader.getTradeBudget() <= 0) {
                  this.output.setItem(0, ItemStack.EMPTY);
                  this.processing = false;
                  return;
            }

            // E.g. gross 120 gives tax ceil(2.4) = 3 and payout 117; with 50 budget left the offer
            // is capped at 50.
            int tax = Math.max(1, (int)Math.ceil(gross * TAX_RATE));
            int payout = Math.max(1, gross - tax);
            // The cap means a nearly spent trader offers less than the photo's net value rather
            // than refusing it.
            payout = Math.min(payout, this.trader.getTradeBudget());
            this.output.setItem(0, CashItem.create(payout));
            this.processing = false;
      }

      private static int getPhotoValue(ItemStack stack) {
            CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = data.copyTag();
            // Missing or negative PhotoValue gives 0, which updateOffer treats as unsellable.
            return Math.max(0, tag.getInt("PhotoValue"));
      }
}
