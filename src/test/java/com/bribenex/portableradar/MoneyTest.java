/*
 * Runs the /money commands for a player given $120 through the R1Money scoreboard and checks
 * balances, messages and cash notes. Withdrawals turn balance into a cash note whose value is read
 * from the stack, gifts move balance between players, and bad amounts or targets are each refused
 * with an error line.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.item.ItemEntity;
import org.junit.jupiter.api.Test;

class MoneyTest extends ConsoleTest {
    private String withMoney(String... lines) {
        run("join alice", "/money balance", "/scoreboard players add alice R1Money 120");
        return run(lines);
    }

    @Test
    void withdrawingTurnsMoneyIntoACashNote() {
        // 120 minus 50 leaves 70, and the note goes into slot 0.
        String out = withMoney("/money withdraw 50", "/money balance");
        assertTrue(out.contains("alice chat: Withdrew $50. Balance: $70\nalice chat: Balance: $70"), out);
        assertEquals(50, CashItem.getValue(slot(0)));
    }

    @Test
    void aNoteThatDoesNotFitIsDroppedAtThePlayersFeet() {
        // 36 cameras fill every inventory slot, so the $30 note has no room.
        withMoney("give portable_radar:camera 36", "/money withdraw 30");
        var dropped = Minecraft.getInstance().level.getAllEntities().iterator();
        // The player is the first entity and the dropped note the next one.
        assertTrue(dropped.hasNext() && dropped.next() == player() && dropped.next() instanceof ItemEntity note
                && CashItem.getValue(note.getItem()) == 30);
    }

    @Test
    void givingMovesMoneyAndTellsBothPlayers() {
        run("join bob");
        String out = withMoney("/money give bob 30");
        assertTrue(out.contains("alice chat: Sent $30 to bob. Balance: $90\nbob chat: Received $30 from alice. Balance: $30"), out);
    }

    @Test
    void tooLittleMoneyYourselfAndAmountsUnderOneAreRefused() {
        // Each line fails on its own: 121 is over the 120 balance, the target is the sender, 0 is
        // below the command's minimum of 1, and no player named nobody exists.
        String out = withMoney("/money withdraw 121", "/money give alice 5", "/money withdraw 0", "/money give nobody 5");
        assertEquals("alice error: Not enough money for $121. Balance: $120\nalice error: You can't give money to yourself\n"
                + "alice error: Integer must not be less than 1, found 0\nalice error: No player was found\n", out);
        // A negative spend reports success but leaves the balance at 120.
        assertTrue(MoneyManager.trySpend(player(), -5));
        assertEquals(120, MoneyManager.getBalance(player()));
        // None of the refused withdrawals made a note.
        assertTrue(slot(0).isEmpty());
    }
}
