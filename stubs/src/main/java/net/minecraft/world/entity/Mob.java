// Stand-in for Minecraft's Mob: a living entity with AI goals (kept, not run) and attributes.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Mob: a: b
 */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        // As in the game, a living entity whose type got no attribute set can't be created.
        if (!DefaultAttributes.hasSupplier(type)) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return AttributeSupplier.builder().add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    protected void registerGoals() {
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // This stub goes straight to mobInteract, unlike Minecraft, which handles leashing first.
        return mobInteract(player, hand);
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        // Always empty in this stub, while in Minecraft a mob's hands hold its equipment.
        return ItemStack.EMPTY;
    }
}
