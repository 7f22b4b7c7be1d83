/*
 * Opens the EMF keypad for a player holding a linked radar and checks which codes, balances and
 * settings let it fire. A wrong code costs nothing, a shortfall or a switched-off EMF is refused
 * with a message, and the right code charges $100, stalls every vehicle engine and blacks out
 * radars.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Firing the EMF blacks out the radar for 15 real seconds, so that test comes last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EmfTest extends ConsoleTest {
    /**
     * Links a radar to a dish at 3 64 3, gives the player the stated balance and opens the keypad
     * with shift and P.
     */
    private void openKeypad(int money) {
        run("join alice", "give portable_radar:portable_radar", "place portable_radar:radar_dish 3 64 3", "use",
                "/money balance", "/scoreboard players add alice R1Money " + money, "key P shift", "tick");
        assertEquals("EMF Keypad", screen());
    }

    @Test
    @Order(1)
    void theKeypadOpensOnlyWithShiftAndAWrongCodeIsDeniedForFree() {
        // P without shift opens no screen.
        run("join alice", "give portable_radar:portable_radar", "place portable_radar:radar_dish 3 64 3", "use", "key P", "tick");
        assertEquals("none", screen());
        run("/money balance", "/scoreboard players add alice R1Money 500", "key P shift", "tick");
        // 2344 is one digit off the code; the keypad stays open, prints nothing and takes no
        // money.
        String out = run("type 12", "key ENTER", "tick", "type 2344", "tick");
        assertTrue(drawn().contains("Access denied"));
        assertEquals("", out);
        assertEquals("EMF Keypad", screen());
        assertEquals(500, MoneyManager.getBalance(player()));
    }

    @Test
    @Order(2)
    void tooLittleMoneyAndADisabledEmfAreRefused() {
        openKeypad(99);
        // With $99 the right code is refused and both the $100 price and the balance are shown.
        assertEquals("alice actionbar: The EMF costs $100. Balance: $99\n", run("type 2343"));
        // The EMF switch is shared static state, so it is switched off here and switched back in
        // finally for the tests after this one.
        PumpConfig.toggleEmf();
        try {
            run("/scoreboard players add alice R1Money 1", "key P shift", "tick");
            assertEquals("alice actionbar: The EMF is disabled\n", run("type 2343"));
            // Topping up to exactly $100 still does not fire a disabled EMF, and the balance is
            // untouched.
            assertEquals(100, MoneyManager.getBalance(player()));
        } finally {
            PumpConfig.toggleEmf();
        }
    }

    @Test
    @Order(3)
    void theRightCodeStallsEveryEngineAndBlindsEveryRadar() {
        run("join bob", "vehicle dish", "vehicle");
        openKeypad(150);
        // The keys enter 2 and erase the 4; the keypad button clicked at 330 220, then 4 and 3,
        // complete the code that fires.
        String out = run("key 2", "key 4", "key BACKSPACE", "click 330 220", "key 4", "key 3");
        assertEquals("alice actionbar: EMF fired: 2 engines stalled, 1 radars hit, radars down for 15 seconds\n"
                + "bob actionbar: Radar disabled by an EMP for 15 seconds\nalice actionbar: Radar disabled by an EMP for 15 seconds\n", out);
        // 150 minus the $100 price.
        assertEquals(50, MoneyManager.getBalance(player()));
        for (Entity entity : Minecraft.getInstance().level.getAllEntities()) {
            var vehicle = VehicleMounts.getVehicle(entity);
            // Entities without a vehicle are skipped; every vehicle must have its engines off and
            // none of them running.
            assertTrue(vehicle == null || !vehicle.enginesOn && vehicle.engines.stream().noneMatch(engine -> engine.running));
        }
        run("tick");
        assertEquals("none", screen());
        assertEquals(List.of(), drawn());
        // One tick later the keypad is closed, the radar draws nothing, and at least 14 of the 15
        // seconds remain.
        assertFalse(R1Settings.radarDisabledSecondsRemaining() < 14);
    }
}
