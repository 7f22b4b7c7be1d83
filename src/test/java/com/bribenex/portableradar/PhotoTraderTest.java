/*
 * Spawns a photo trader from its egg and trades with it through its menu by console clicks. Menu
 * slot 0 takes the photo, slot 1 shows the cash offer, and the player's inventory follows, so menu
 * slot 29 is hotbar slot 0 and menu slot 2 is inventory slot 9. Each purchase comes out of the
 * trader's budget, which starts between 200 and 300 and renews after 300 seconds.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class PhotoTraderTest extends ConsoleTest {
    private PhotoTraderEntity spawnTrader() {
        // The egg is used on block 2 63 2, so the trader stands on top of it at 2.5 64.0 2.5.
        run("join alice", "give portable_radar:photo_trader_spawn_egg", "use 2 63 2");
        for (var entity : Minecraft.getInstance().level.getAllEntities()) {
            if (entity instanceof PhotoTraderEntity trader) {
                return trader;
            }
        }
        throw new AssertionError("no trader spawned");
    }

    private static ItemStack offer() {
        // Slot 1 of the open menu holds the cash note the trader offers.
        return player().containerMenu.slots.get(1).getItem();
    }

    @Test
    void theTraderBuysAPhotoForCashFromItsBudget() {
        PhotoTraderEntity trader = spawnTrader();
        photo("storm", 120, "");
        run("interact", "tick");
        assertEquals("Photo Trader", screen());
        int budget = trader.getTradeBudget();
        assertTrue(budget >= 200 && budget <= 300);
        assertTrue(drawn().contains("Budget: $" + budget + " (resets in 300 s)"), drawn().toString());
        run("slot 29 shift");
        // A $120 photo is offered $117.
        assertEquals(117, CashItem.getValue(offer()));
        // Picks up the offered note and puts it in menu slot 2, which is inventory slot 9.
        run("slot 1", "slot 2", "key ESCAPE");
        assertEquals(117, CashItem.getValue(slot(9)));
        // The budget drops by the price paid, and the photo has left slot 0.
        assertEquals(budget - 117, trader.getTradeBudget());
        assertTrue(slot(0).isEmpty());
    }

    @Test
    void theOfferIsTaxedAtLeastOneAndCappedByTheBudget() {
        PhotoTraderEntity trader = spawnTrader();
        photo("a", 10, "");
        photo("b", 1, "");
        photo("c", 120, "");
        run("interact", "slot 29 shift");
        // A $10 photo is offered $9.
        assertEquals(9, CashItem.getValue(offer()));
        run("slot 0 shift", "slot 30 shift");
        // A $1 photo is still offered $1.
        assertEquals(1, CashItem.getValue(offer()));
        // Leaves exactly 50 in the budget.
        trader.spendTradeBudget(trader.getTradeBudget() - 50);
        run("slot 0 shift", "slot 31 shift");
        // With $50 left, the $120 photo is offered only 50.
        assertEquals(50, CashItem.getValue(offer()));
        run("slot 1 shift");
        assertEquals(0, trader.getTradeBudget());
        // Taking the offer empties the budget, and the only cash in all 36 slots is that $50 note.
        assertEquals(50, java.util.stream.IntStream.range(0, 36).map(i -> CashItem.getValue(slot(i))).sum());
        run("slot 30 shift");
        // With nothing left in the budget, no offer is made.
        assertTrue(offer().isEmpty());
    }

    @Test
    void closingGivesThePhotoBackAndTheBudgetRenewsAfterFiveMinutes() {
        PhotoTraderEntity trader = spawnTrader();
        photo("storm", 120, "");
        run("interact", "slot 29 shift", "key ESCAPE");
        // Closing with a photo in the menu returns it to slot 0 with its value intact.
        assertEquals(120, data(slot(0)).getInt("PhotoValue"));
        // Spending more than the budget leaves it at 0.
        trader.spendTradeBudget(1000);
        run("tick 5999");
        assertEquals(0, trader.getTradeBudget());
        // 6000 ticks is 300 seconds at 20 ticks per second; the budget renews on the last of them
        // and the countdown starts again at 300.
        run("tick");
        assertTrue(trader.getTradeBudget() >= 200);
        assertEquals(300, trader.getBudgetResetSeconds());
    }

    @Test
    void eachTraderWearsOneOfItsSkinsTheSameEveryFrame() {
        spawnTrader();
        String look = run("tick", "look");
        assertTrue(look.matches("(?s).*entity: portable_radar:photo_trader \"Photo Trader\" at 2.5 64.0 2.5 texture "
                + "portable_radar:textures/entity/photo_trader/trader_([0-9]|1[0-2]).png\n.*"), look);
        assertEquals(look, run("tick", "look"));
        for (int skin = 0; skin < 13; skin++) {
            // All 13 skin textures exist as resources.
            assertTrue(getClass().getResource("/assets/portable_radar/textures/entity/photo_trader/trader_" + skin + ".png") != null);
        }
    }
}
