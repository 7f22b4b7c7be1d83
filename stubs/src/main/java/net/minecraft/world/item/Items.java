// Stand-in for Minecraft's Items: the vanilla items the mod and the host name.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item ARROW = new Item(new Item.Properties());

    private Items() {
    }

    static String id(Item item) {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(item));
    }
}
