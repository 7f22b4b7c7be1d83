package com.bribenex.portableradar;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * A cash note. Its face value lives in the stack's custom data, so notes of different values do
 * not stack together.
 */
public class CashItem extends Item {
    private static final String VALUE_KEY = "CashValue";

    public CashItem(Properties properties) {
        super(properties);
    }

    public static ItemStack create(int amount) {
        ItemStack cash = new ItemStack(PortableRadar.CASH.get());
        CustomData.update(DataComponents.CUSTOM_DATA, cash, tag -> tag.putInt(VALUE_KEY, amount));
        return cash;
    }

    /**
     * A note without a stored value is worth 0.
     */
    public static int getValue(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt(VALUE_KEY);
    }
}
