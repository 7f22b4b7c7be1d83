// Stand-in for Minecraft's AbstractContainerMenu: slots, the carried stack, clicks and data slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /**
     * Does nothing in this stub, while Minecraft tracks each value so it can be synced.
     */
    protected void addDataSlots(ContainerData data) {
    }

    public ItemStack getCarried() {
        return carried;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void slotsChanged(Container container) {
    }

    /**
     * Sends nothing in this stub, while Minecraft syncs changed slots to the client.
     */
    public void broadcastChanges() {
    }

    /** A plain click picks up, puts down, adds to or swaps with the slot; a shift-click quick-moves. */
    public void clicked(int index, boolean quickMove, Player player) {
        // Minecraft treats index -999 as a click outside the window and drops the carried stack,
        // while this stub throws on it.
        Slot slot = slots.get(index);
        if (quickMove) {
            quickMoveStack(player, index);
            return;
        }
        ItemStack inSlot = slot.getItem();
        if (carried.isEmpty()) {
            if (!inSlot.isEmpty()) {
                carried = slot.remove(inSlot.getCount());
                slot.onTake(player, carried);
            }
        } else if (slot.mayPlace(carried)) {
            if (inSlot.isEmpty()) {
                slot.set(carried.split(slot.getMaxStackSize(carried)));
            } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                int moved = Math.min(carried.getCount(), slot.getMaxStackSize(carried) - inSlot.getCount());
                inSlot.grow(Math.max(0, moved));
                carried.shrink(Math.max(0, moved));
                slot.setChanged();
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = inSlot;
            }
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)
                && inSlot.getCount() + carried.getCount() <= carried.getMaxStackSize()) {
            ItemStack taken = slot.remove(inSlot.getCount());
            carried.grow(taken.getCount());
            slot.onTake(player, taken);
        }
    }

    /** Moves stack into slots start..end-1: first onto matching stacks, then into empty slots. */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                int room = slot.getMaxStackSize(stack) - target.getCount();
                if (pass == 0 && !target.isEmpty() && ItemStack.isSameItemSameComponents(target, stack) && room > 0) {
                    target.grow(Math.min(room, stack.getCount()));
                    stack.shrink(Math.min(room, stack.getCount()));
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && target.isEmpty() && slot.mayPlace(stack)) {
                    // This stub keeps filling further empty slots, while Minecraft fills only one
                    // empty slot per call.
                    slot.setByPlayer(stack.split(slot.getMaxStackSize(stack)));
                    moved = true;
                }
                if (stack.isEmpty()) {
                    break;
                }
            }
        }
        return moved;
    }

    /** Gives a container's items back to the player, dropping what doesn't fit. */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            container.setItem(i, ItemStack.EMPTY);
            if (!stack.isEmpty() && !player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }
    }

    /** Closing the menu gives the carried stack back to the player. */
    public void removed(Player player) {
        // This stub does no alive or disconnected check, while Minecraft drops the stack outright
        // for such players.
        if (!carried.isEmpty() && !player.getInventory().add(carried)) {
            player.drop(carried, false);
        }
        carried = ItemStack.EMPTY;
    }
}
