/*
 * Uses the photo trader item to sell every valued photo in the inventory at once for a single cash
 * note.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PhotoTraderItemTest extends ConsoleTest {
    @Test
    void usingItSellsEveryValuedPhotoForOneTaxedNote() {
        run("join alice", "give portable_radar:photo_trader", "give portable_radar:weather_photo");
        photo("storm", 100, "");
        photo("storm", 100, "");
        photo("squall", 20, "");
        // The photos are worth 100 + 100 + 20 = 220; less $5 tax the note is $215, and the
        // data-less photo in slot 1 is not counted.
        assertEquals("alice actionbar: Sold 3 photos for $215 (tax: $5)\n", run("use"));
        assertEquals(215, CashItem.getValue(slot(2)));
        assertEquals(PortableRadar.WEATHER_PHOTO.get(), slot(1).getItem());
        assertEquals("alice actionbar: No weather photos to sell\n", run("use"));
    }
}
