/*
 * Links a portable radar to a radar dish by using it on a block or in the air, and reads the link
 * back from the radar's custom data. The link stores the dish position as a packed long and the
 * dimension name; getLinkedDishPos returns the position only when the stored dimension matches the
 * level or none is stored.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;

class RadarLinkTest extends ConsoleTest {
    @Test
    void aRadarUsedOnABlockNearADishLinksToIt() {
        // The dish at 10 64 10 is 3 blocks off the used block 7 61 13 on each axis.
        String out = run("join alice", "give portable_radar:portable_radar", "place portable_radar:radar_dish 10 64 10", "use 7 61 13");
        assertTrue(out.contains("alice actionbar: Linked to the radar dish"), out);
        assertEquals(new BlockPos(10, 64, 10).asLong(), data(slot(0)).getLong("PortableRadarDishPos"));
        assertEquals("minecraft:overworld", data(slot(0)).getString("PortableRadarDishDimension"));
    }

    @Test
    void aRadarUsedInTheAirLinksOnlyToADishWithinFiveAcrossAndFourUpOrDown() {
        // The player stands at 0 64 0; the dish at 5 69 -5 is 5 up and the one at 6 64 0 is 6
        // across, each just outside the range.
        run("join alice", "give portable_radar:portable_radar", "place portable_radar:radar_dish 5 69 -5", "place portable_radar:radar_dish 6 64 0");
        String out = run("use 20 64 20");
        // Used on a far block, the radar finds no dish and stores no link.
        assertTrue(out.contains("alice actionbar: No radar dish nearby"), out);
        assertFalse(data(slot(0)).contains("PortableRadarDishPos"));

        // Both new dishes are in range: -5 68 5 is 5 across and 4 up, 0 60 3 is 4 down and 3
        // across; the radar links to 0 60 3, the nearer of the two.
        run("place portable_radar:radar_dish -5 68 5", "place portable_radar:radar_dish 0 60 3");
        assertTrue(run("use").contains("alice actionbar: Linked to the radar dish"));
        assertEquals(Optional.of(new BlockPos(0, 60, 3)), PortableRadar.getLinkedDishPos(slot(0), Minecraft.getInstance().level));
    }

    @Test
    void aLinkHoldsInItsOwnDimensionOrWhenItNamesNone() {
        run("join alice");
        ItemStack radar = new ItemStack(PortableRadar.PORTABLE_RADAR.get());
        // Only a position is stored, with no dimension.
        CustomData.update(DataComponents.CUSTOM_DATA, radar, tag -> tag.putLong("PortableRadarDishPos", new BlockPos(1, 2, 3).asLong()));
        assertEquals(Optional.of(new BlockPos(1, 2, 3)), PortableRadar.getLinkedDishPos(radar, Minecraft.getInstance().level));
        CustomData.update(DataComponents.CUSTOM_DATA, radar, tag -> tag.putString("PortableRadarDishDimension", "minecraft:the_nether"));
        // Naming the nether while the level is the overworld breaks the link.
        assertEquals(Optional.empty(), PortableRadar.getLinkedDishPos(radar, Minecraft.getInstance().level));
    }
}
