// Stand-in for Minecraft's Inventory: 36 slots (0-8 the hotbar) plus the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    /**
     * The offhand is slot 36 in this stub, while in Minecraft it is slot 40, after the four armour
     * slots.
     */
    public static final int SLOT_OFFHAND = 36;
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        super(SLOT_OFFHAND + 1);
        this.player = player;
    }

    public ItemStack getSelected() {
        return getItem(selected);
    }

    /** Merges into matching stacks, then fills empty slots; true when all of it fitted. */
    public boolean add(ItemStack stack) {
        // This stub scans from slot 0, while Minecraft first tries the selected slot and the
        // offhand.
        for (int slot = 0; slot < SLOT_OFFHAND && !stack.isEmpty(); slot++) {
            ItemStack held = getItem(slot);
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, stack)) {
                int moved = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < SLOT_OFFHAND && !stack.isEmpty(); slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack.split(stack.getMaxStackSize()));
            }
        }
        return stack.isEmpty();
    }
}
