/*
 * Item that shows the details of a weather photo in its tooltip. appendHoverText reads the weather
 * name, price, base score, multiplier, exposure seconds and photo path from the stack's custom
 * data. It adds one translated, coloured line for each of these groups.
 */
package com.bribenex.portableradar;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class WeatherPhotoItem extends Item {
    public WeatherPhotoItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A stack without custom data falls back to the empty component, so every read below
        // returns its default: an empty string or zero.
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = data.copyTag();
        String weather = tag.getString("WeatherName");
        int value = tag.getInt("PhotoValue");
        int base = tag.getInt("BaseScore");
        String multiplier = tag.getString("Multiplier");
        int exposure = tag.getInt("ExposureSeconds");

        // Only the weather line depends on a name being present; the price and score lines are
        // always added, showing 0 values for a stack that has no data.
        if (!weather.isEmpty()) {
            tooltip.add(Component.translatable("tooltip.portable_radar.photo_weather", weather).withStyle(ChatFormatting.AQUA));
        }
        tooltip.add(Component.translatable("tooltip.portable_radar.photo_price", value).withStyle(ChatFormatting.GOLD));
        tooltip.add(Component.translatable("tooltip.portable_radar.photo_score", base, multiplier, exposure).withStyle(ChatFormatting.GRAY));
        // The hint line is shown whenever PhotoPath is non-empty, but the path itself is never
        // displayed.
        if (!tag.getString("PhotoPath").isEmpty()) {
            tooltip.add(Component.translatable("tooltip.portable_radar.photo_open").withStyle(ChatFormatting.YELLOW));
        }
    }
}
