/*
 * Drives the weather camera through console lines and checks the photo item the server hands back:
 * its stored score fields, its value, its screenshot file and its viewer. Each test holds the
 * camera in use for some ticks, releases it and reads the custom data of the photo that lands in
 * the next free slot after the camera. Photos can also be asked for straight through the client
 * payload, which lets the last test send out-of-range values and see what the server stores.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class CameraTest extends ConsoleTest {
    /**
     * Holds the camera in use for the given ticks, releases it and waits out the photo.
     */
    private String shoot(int ticks) {
        // Five ticks after release is enough for the photo to arrive; the first test shows the
        // action bar message on the fifth tick.
        return run("use", "tick " + ticks, "release", "tick 5");
    }

    @Test
    void releasingTheCameraHidesTheHudSavesAScreenshotAndGivesAScoredPhoto() {
        run("join alice", "give portable_radar:camera", "storm 100 100 80 2 supercell rain tornado", "use", "tick 600", "release", "tick 4");
        // Four ticks after release the HUD is still hidden and no photo message has printed yet;
        // the next tick takes the photo and brings the HUD back.
        assertTrue(Minecraft.getInstance().options.hideGui);
        assertEquals("alice actionbar: Photo taken! Value: $297\n", run("tick"));
        assertFalse(Minecraft.getInstance().options.hideGui);
        // 600 ticks of use at 20 per second give ExposureSeconds 30; the path is read back from
        // the stack because the file name is not fixed.
        assertEquals("{BaseScore=212, ExposureSeconds=30, Multiplier=1.40, PhotoPath=" + data(slot(1)).getString("PhotoPath")
                + ", PhotoValue=297, WeatherName=supercell}", data(slot(1)).toString());
        File photo = new File(data(slot(1)).getString("PhotoPath"));
        assertTrue(photo.isFile());
        // The screenshot file must sit directly in the photo folder under run.
        assertEquals(new File("run/portable_radar_photos").getAbsoluteFile(), photo.getParentFile());
    }

    @Test
    void onlyStormsThatScoreCountAndFarOnesScoreAFloor() {
        run("join alice", "give portable_radar:camera", "storm 50 50 44 3 gust");
        assertTrue(shoot(100).contains("Value: $0"));
        // The first 60 characters run up to and including "PhotoPath=", leaving out the varying
        // path; a storm that does not score leaves the exposure at 0 as well.
        assertEquals("{BaseScore=0, ExposureSeconds=0, Multiplier=1.00, PhotoPath=", data(slot(1)).toString().substring(0, 60));
        assertEquals("clear", data(slot(1)).getString("WeatherName"));

        run("storm 50 50 45 0 gust");
        assertTrue(shoot(100).contains("Value: $43"));
        // Slot 2, because the camera sits in slot 0 and the first photo in slot 1.
        assertEquals(41, data(slot(2)).getInt("BaseScore"));

        // A new game clears the inventory, so the next photo lands in slot 1 again.
        Main.newGame();
        run("join alice", "give portable_radar:camera", "storm 5000 5000 100 0 far");
        shoot(1);
        // Even a one-tick shot of a storm thousands of blocks away is stored with a base score of
        // 15.
        assertEquals(15, data(slot(1)).getInt("BaseScore"));
    }

    @Test
    void aPhotoShowsItsTooltipAndOpensItsPicture() {
        run("join alice", "give portable_radar:camera", "storm 100 100 80 2 supercell rain tornado");
        shoot(20);
        String tooltip = run("inv");
        // A 20-tick hold shows as 1 s of exposure with a multiplier of 1.01.
        assertTrue(tooltip.contains("  Weather Photo\n  Weather: supercell\n  Price: $215\n  Score: 212 x1.01, exposure 1 s\n  Use to view the photo\n"), tooltip);
        run("select 1", "use", "tick");
        assertEquals("Weather Photo", screen());
        // Slot 1 holds the new photo; using it opens the viewer, which draws the saved picture as
        // one dynamic texture of 334 by 188.
        assertEquals(java.util.List.of("minecraft:dynamic/portable_radar_photo_1 334x188"), Main.lastFrame().images);
    }

    @Test
    void aPhotoWithNoPictureOrOneOutsideThePhotoFolderShowsMissing() {
        run("join alice", "give portable_radar:weather_photo");
        // A photo with no data reads as zero throughout and shows an empty multiplier after the
        // score.
        assertTrue(run("inv").contains("  Weather Photo\n  Price: $0\n  Score: 0 x, exposure 0 s\n"));
        run("use", "tick");
        assertEquals("Photo not found", drawn().get(0));
        // The path climbs out of the photo folder with "..", and the viewer refuses it just as it
        // does a photo with no path.
        photo("storm", 10, new File("run/portable_radar_photos/../../pom.xml").getAbsolutePath());
        run("key ESCAPE", "select 1", "use", "tick");
        assertEquals("Photo not found", drawn().get(0));
    }

    @Test
    void thePhotoTheServerMakesIsKeptWithinBounds() {
        run("join alice");
        // A blank weather name, a negative value and a 400-character path come back as "clear", 0
        // and a path cut to 300 characters.
        photo(" ", -5, "x".repeat(400));
        var network = new PortableRadarNetwork.CreatePhotoPayload("storm", 5, 2_000_000, 1_000, 2_000_000, "");
        // Each payload needs its own camera use on the server, so the second request gets another
        // one first.
        useCamera();
        net.neoforged.neoforge.network.PacketDistributor.sendToServer(network);
        assertEquals("clear", data(slot(0)).getString("WeatherName"));
        assertEquals(0, data(slot(0)).getInt("PhotoValue"));
        assertEquals(300, data(slot(0)).getString("PhotoPath").length());
        // A base score and exposure of 2,000,000 are held at 999999 and a multiplier of 1000 at
        // 999.00, while the value of 5 and the empty path pass through.
        assertEquals("{BaseScore=999999, ExposureSeconds=999999, Multiplier=999.00, PhotoPath=, PhotoValue=5, WeatherName=storm}",
                data(slot(1)).toString());
    }
}
