/*
 * Checks the radar HUD panel and the full-screen radar against what each frame drew. Alice stays
 * at the origin and Bob 400 blocks east; Bob's marker is found by its fill colour and measured
 * from the panel's centre. The panel appears only while the radar receives, and another player's
 * marker appears only when both radars share a dish or, without the dish rule, a team.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class RadarScreenTest extends ConsoleTest {
    /**
     * Alice and Bob hold radars linked to the dish at 3 64 3; Bob stands 400 blocks east.
     */
    private void linkAliceAndBob() {
        // Bob links by using his radar on the dish block itself; Alice, still near the dish at the
        // origin, links in the air.
        run("join bob", "give portable_radar:portable_radar", "place portable_radar:radar_dish 3 64 3", "tp 400 64 0.5", "use 3 64 3",
                "join alice", "give portable_radar:portable_radar", "use");
    }

    /**
     * How far right of the panel's centre Bob's marker was drawn, or null when it wasn't.
     */
    private static Integer markerOffset(int centerX) {
        // The marker fill's left edge plus 2 is taken as its centre.
        return Main.lastFrame().fills.stream().filter(fill -> fill[4] == 0xFFFFD43B).map(fill -> fill[0] + 2 - centerX).findFirst().orElse(null);
    }

    @Test
    void aLinkedRadarInRangeDrawsThePanelWithOtherPlayersLinkedToTheSameDish() {
        linkAliceAndBob();
        run("tick");
        assertEquals(List.of("Portable Radar", "X: 0 Y: 64 Z: 0"), drawn());
        // The panel centre is 10 + 142 / 2 = 81, and 400 blocks east puts Bob 13 pixels right of
        // it.
        assertEquals(13, markerOffset(10 + 142 / 2));

        // Bob switches to an empty slot, takes a new radar and links it to a second dish, so the
        // two radars no longer share a dish.
        run("join bob", "select 1", "give portable_radar:portable_radar", "tick", "place portable_radar:radar_dish 403 64 3", "use 403 64 3",
                "join alice", "tick");
        assertEquals(null, markerOffset(10 + 142 / 2));
        run("tp 5010 64 0", "tick");
        // 5010 blocks out, the radar no longer receives and the panel is not drawn.
        assertEquals(List.of(), drawn());
    }

    @Test
    void withoutTheDishRuleEveryRadarReceivesAndOnlyTeammatesShow() {
        run("join bob", "give portable_radar:portable_radar", "tp 400 64 0.5", "join alice", "give portable_radar:portable_radar");
        // The dish rule is shared static state, so it is switched back in finally.
        R1Settings.toggleRequireRadarDish();
        try {
            run("tick");
            assertEquals(List.of("Portable Radar", "X: 0 Y: 64 Z: 0"), drawn());
            // Without a shared team, Bob is not shown even though Alice's radar receives.
            assertEquals(null, markerOffset(10 + 142 / 2));
            run("/R1teams create red", "join bob", "/R1teams join red", "join alice", "tick");
            assertEquals(13, markerOffset(10 + 142 / 2));
        } finally {
            R1Settings.toggleRequireRadarDish();
        }
    }

    @Test
    void theFullScreenRadarPansZoomsResetsAndClosesWhenNoLongerReceived() {
        linkAliceAndBob();
        // On a 427-wide screen the map is centred at (427 - 154) / 2 + 154 / 2 = 136 + 77 = 213.
        int center = (427 - 154) / 2 + 154 / 2;
        run("tick", "use", "tick");
        assertEquals("Portable Radar", screen());
        assertTrue(drawn().contains("Drag to pan, scroll to zoom, right-click to reset"));
        // The full screen draws Bob 14 pixels right, against 13 in the panel.
        assertEquals(14, markerOffset(center));
        run("scroll 100", "tick");
        // Scrolling in moves him to 46, a drag of 10 across shifts him 10 more, and scrolling out
        // brings him to 10.
        assertEquals(46, markerOffset(center));
        run("drag 10 5", "tick");
        assertEquals(56, markerOffset(center));
        run("scroll -100", "tick");
        assertEquals(10, markerOffset(center));
        run("click 5 5 1", "tick");
        // Button 1, the right mouse button, restores the starting offset of 14.
        assertEquals(14, markerOffset(center));
        Minecraft.getInstance().screen.init(Minecraft.getInstance(), 427, 240);
        run("select 1", "tick");
        // With the radar put away the full screen closes, and the menu blur option reads 5
        // afterwards.
        assertEquals("none", screen());
        assertEquals(5, Minecraft.getInstance().options.getMenuBackgroundBlurriness());
    }
}
