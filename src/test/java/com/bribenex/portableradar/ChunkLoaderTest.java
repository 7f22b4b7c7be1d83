/*
 * Checks that holding a radar linked to a dish force-loads the chunks around that dish, and that
 * they are let go when the radar is put away, when the server stops or when the dish is removed.
 * Each test links a radar to a dish at 40 64 -20 and reads the forced-chunk list after 20 ticks.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ChunkLoaderTest extends ConsoleTest {
    private static final String NONE = "forced chunks in minecraft:overworld: []\n";

    @Test
    void aHeldLinkedRadarKeepsTheChunksAroundItsDishLoadedUntilPutAway() {
        run("join alice", "give portable_radar:portable_radar", "place portable_radar:radar_dish 40 64 -20", "use 40 64 -18");
        // Block 40, -20 lies in chunk 2, -2, and the list is the 3 by 3 square of chunks centred
        // on it.
        assertEquals("forced chunks in minecraft:overworld: [1,-3, 1,-2, 1,-1, 2,-3, 2,-2, 2,-1, 3,-3, 3,-2, 3,-1]\n",
                run("tick 20", "chunks"));
        // Selecting slot 1 leaves the player holding nothing, so the chunks are released.
        assertEquals(NONE, run("select 1", "tick 20", "chunks"));
    }

    @Test
    void theChunksAreReleasedWhenTheServerStops() {
        run("join alice", "give portable_radar:portable_radar", "place portable_radar:radar_dish 40 64 -20", "use 40 64 -18", "tick 20");
        var level = Minecraft.getInstance().level;
        // The old level is kept so its forced chunks can be checked after a new game has stopped
        // its server.
        Main.newGame();
        assertEquals(Set.of(), level.getForcedChunks());
    }

    @Test
    void aRadarWhoseDishIsGoneLoadsNothing() {
        run("join alice", "give portable_radar:portable_radar", "place portable_radar:radar_dish 40 64 -20", "use 40 64 -18",
                "place minecraft:air 40 64 -20");
        assertEquals(NONE, run("tick 20", "chunks"));
    }
}
