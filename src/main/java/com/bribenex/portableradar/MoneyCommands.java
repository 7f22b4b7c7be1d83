/*
 * Registers a /money command tree with balance, withdraw and give branches, each ending in a
 * private handler that reads or changes the caller's money through MoneyManager. Withdraw turns
 * part of the balance into a cash item stack, and give moves balance from the caller to another
 * player. On success a handler returns the balance or amount as the command result, and on refusal
 * it returns 0, so command blocks and functions can test the outcome.
 */
package com.bribenex.portableradar;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "portable_radar")
public final class MoneyCommands {
      private MoneyCommands() {
      }

      /**
       * Runs when the server builds its command dispatcher; the integer(1) bounds make Brigadier
       * reject zero or negative amounts before any handler runs, so the handlers can rely on
       * amount being at least 1.
       */
      @SubscribeEvent
      public static void register(RegisterCommandsEvent event) {
            event.getDispatcher().register(Commands.literal("money")
                    .then(Commands.literal("balance")
                            .executes(ctx -> balance(ctx.getSource())))
                    .then(Commands.literal("withdraw")
                            .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                    .executes(ctx -> withdraw(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "amount")))))
                    .then(Commands.literal("give")
                            .then(Commands.argument("player", EntityArgument.player())
                                    .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                            .executes(ctx -> give(ctx.getSource(), EntityArgument.getPlayer(ctx, "player"), IntegerArgumentType.getInteger(ctx, "amount")))))));
      }

      private static int balance(CommandSourceStack source) throws CommandSyntaxException {
            // Throws when the source is not a player, such as the server console, and Brigadier
            // reports that as a command error.
            ServerPlayer player = source.getPlayerOrException();
            int balance = MoneyManager.getBalance(player);
            // The false flag keeps the feedback from being echoed to other operators.
            source.sendSuccess(() -> Component.translatable("message.portable_radar.money_balance", balance), false);
            return balance;
      }

      private static int withdraw(CommandSourceStack source, int amount) throws CommandSyntaxException {
            ServerPlayer player = source.getPlayerOrException();
            // The balance is deducted here, before the cash exists; if trySpend refuses, for
            // example with balance 30 and amount 50, nothing changes and the failure message shows
            // both numbers.
            if (!MoneyManager.trySpend(player, amount)) {
                  source.sendFailure(Component.translatable("message.portable_radar.money_not_enough", amount, MoneyManager.getBalance(player)));
                  return 0;
            }

            ItemStack cash = CashItem.create(amount);
            // A full inventory makes add return false, so the cash is dropped at the player
            // instead of being lost.
            if (!player.getInventory().add(cash)) {
                  player.drop(cash, false);
            }

            source.sendSuccess(() -> Component.translatable("message.portable_radar.money_withdraw", amount, MoneyManager.getBalance(player)), false);
            return amount;
      }

      private static int give(CommandSourceStack source, ServerPlayer target, int amount) throws CommandSyntaxException {
            ServerPlayer player = source.getPlayerOrException();
            // Players are compared by UUID, so naming yourself is refused before any money moves.
            if (target.getUUID().equals(player.getUUID())) {
                  source.sendFailure(Component.translatable("message.portable_radar.money_give_self"));
                  return 0;
            }

            if (!MoneyManager.trySpend(player, amount)) {
                  source.sendFailure(Component.translatable("message.portable_radar.money_not_enough", amount, MoneyManager.getBalance(player)));
                  return 0;
            }

            // addMoney returns the target's new total, which the recipient sees in their message.
            int targetBalance = MoneyManager.addMoney(target, amount);
            source.sendSuccess(() -> Component.translatable("message.portable_radar.money_sent", amount, target.getScoreboardName(), MoneyManager.getBalance(player)), false);
            target.displayClientMessage(Component.translatable("message.portable_radar.money_received", amount, player.getScoreboardName(), targetBalance), false);
            return amount;
      }
}
