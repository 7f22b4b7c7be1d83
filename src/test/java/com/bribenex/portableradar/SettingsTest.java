/*
 * Calls the static radar and EMF settings directly, without a game, and checks their bounds,
 * switches and EMP timer. Settings changed here are put back so later tests see the defaults.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsTest {
    @Test
    void theRadarRadiusStaysWithinItsBounds() {
        try {
            // The radius is held between 100 and 1,000,000.
            assertEquals(100, R1Settings.setRadarRadius(5));
            assertEquals(1_000_000, R1Settings.setRadarRadius(2_000_000));
            assertEquals(1_000_000, R1Settings.adjustRadarRadius(1));
            // 1,000,000 - 999,700 = 300, whose square is 90,000.
            assertEquals(300, R1Settings.adjustRadarRadius(-999_700));
            assertEquals(90_000.0D, R1Settings.radarRadiusSquared());
        } finally {
            R1Settings.setRadarRadius(R1Settings.DEFAULT_RADAR_RADIUS);
        }
    }

    @Test
    void theSwitchesFlipAndTheEmpTimerIsNeverShortened() {
        // Each toggle returns the new value, so both switches start on and end on.
        assertFalse(R1Settings.toggleRequireRadarDish());
        assertTrue(R1Settings.toggleRequireRadarDish());
        assertFalse(PumpConfig.toggleEmf());
        assertTrue(PumpConfig.toggleEmf());
        assertFalse(R1Settings.radarDisabledByEmp());
        R1Settings.disableRadarForSeconds(3);
        // A shorter or negative duration does not cut the 3 seconds left.
        R1Settings.disableRadarForSeconds(-5);
        assertTrue(R1Settings.radarDisabledByEmp());
        assertEquals(3, R1Settings.radarDisabledSecondsRemaining());
    }
}
