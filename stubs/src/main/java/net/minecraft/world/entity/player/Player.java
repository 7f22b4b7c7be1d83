// Stand-in for Minecraft's Player: a named living entity with an inventory and an open menu.
package net.minecraft.world.entity.player;

import java.util.UUID;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        super(null, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getScoreboardName() {
        return name;
    }

    @Override
    protected double getEyeHeight() {
        // Fixed in this stub, while in Minecraft it changes with pose, such as crouching.
        return 1.62D;
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    public ItemStack getOffhandItem() {
        return inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    /** Shows a message in chat, or above the hotbar when actionBar is set. */
    public void displayClientMessage(Component message, boolean actionBar) {
        Main.out.println(name + (actionBar ? " actionbar: " : " chat: ") + message.getString());
    }

    public ItemEntity drop(ItemStack stack, boolean randomly) {
        // This stub ignores randomly and spawns at the feet, while Minecraft drops from eye height
        // with motion.
        ItemEntity item = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            // Becomes null in this stub, while Minecraft falls back to the player's own inventory
            // menu.
            containerMenu = null;
        }
    }
}
