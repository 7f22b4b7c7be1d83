/*
 * Defines a wandering humanoid trader mob that opens a photo-trading menu when a player interacts
 * with it and keeps a cash budget limiting what it pays. The budget is rolled lazily: both getters
 * and spendTradeBudget first call refreshTradeBudget, which picks a new random budget once the
 * stored reset game time has passed. PhotoTraderMenu reads the budget and the countdown through
 * the getters and lowers the budget with spendTradeBudget after each sale.
 */
package com.bribenex.portableradar;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PhotoTraderEntity extends PathfinderMob {
      /**
       * Inclusive bounds for the budget rolled in refreshTradeBudget.
       */
      private static final int MIN_TRADE_BUDGET = 200;
      private static final int MAX_TRADE_BUDGET = 300;
      /**
       * 6000 ticks, which getBudgetResetSeconds reports as 300 seconds at 20 ticks per second.
       */
      private static final long BUDGET_RESET_TICKS = 6000L;

      /**
       * -1 marks a budget not yet rolled, so the first access after spawning rolls one.
       */
      private int tradeBudget = -1;
      private long nextBudgetReset;

      public PhotoTraderEntity(EntityType<? extends PathfinderMob> type, Level level) {
            super(type, level);
            this.setCustomName(Component.translatable("entity.portable_radar.photo_trader"));
            this.setCustomNameVisible(false);
      }

      public static AttributeSupplier.Builder createAttributes() {
            return PathfinderMob.createMobAttributes()
                    .add(Attributes.MAX_HEALTH, 20.0D)
                    .add(Attributes.MOVEMENT_SPEED, 0.23D)
                    .add(Attributes.FOLLOW_RANGE, 24.0D);
      }

      @Override
      protected void registerGoals() {
            // Lower numbers take priority; floating at 0 keeps the mob from sinking, while the
            // stroll and look goals fill idle time.
            this.goalSelector.addGoal(0, new FloatGoal(this));
            this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.6D));
            this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
            this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
      }

      @Override
      protected InteractionResult mobInteract(Player player, InteractionHand hand) {
            // The client only reports success so the hand swings; the menu is opened from the
            // server side.
            if (this.level().isClientSide) {
                  return InteractionResult.SUCCESS;
            }

            if (player instanceof ServerPlayer serverPlayer) {
                  // The server-side menu is given this entity so it can read and spend the budget;
                  // the client builds its copy without one.
                  serverPlayer.openMenu(new SimpleMenuProvider(
                          (containerId, inventory, p) -> new PhotoTraderMenu(containerId, inventory, this),
                          Component.translatable("screen.portable_radar.photo_trader")
                  ));
            }

            return InteractionResult.CONSUME;
      }

      public int getTradeBudget() {
            this.refreshTradeBudget();
            return this.tradeBudget;
      }

      public long getBudgetResetSeconds() {
            this.refreshTradeBudget();
            // Integer division by 20 rounds down, e.g. 4770 remaining ticks give 238 seconds.
            return Math.max(0L, (this.nextBudgetReset - this.level().getGameTime()) / 20L);
      }

      public void spendTradeBudget(int amount) {
            this.refreshTradeBudget();
            // Negative amounts spend nothing and the budget stops at 0, e.g. a budget of 40 minus
            // 117 leaves 0.
            this.tradeBudget = Math.max(0, this.tradeBudget - Math.max(0, amount));
      }

      @Override
      public boolean removeWhenFarAway(double distanceToClosestPlayer) {
            // Returning false keeps the trader from despawning when players move away.
            return false;
      }

      private void refreshTradeBudget() {
            long now = this.level().getGameTime();
            if (this.tradeBudget < 0 || now >= this.nextBudgetReset) {
                  // nextInt(101) yields 0 to 100, so the budget lands between 200 and 300, and the
                  // next roll is due 6000 ticks from now.
                  this.tradeBudget = MIN_TRADE_BUDGET + this.random.nextInt(MAX_TRADE_BUDGET - MIN_TRADE_BUDGET + 1);
                  this.nextBudgetReset = now + BUDGET_RESET_TICKS;
            }
      }
}
