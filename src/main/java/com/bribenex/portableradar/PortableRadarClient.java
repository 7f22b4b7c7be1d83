/*
 * Runs the client side of a handheld weather radar. Each client tick decides whether the held
 * radar is receiving, either directly or through a linked dish within range, then keeps an
 * in-memory RadarBlockEntity near the player and ticks it. GUI events draw that entity as a HUD
 * panel or, after a use-click, as a pannable, zoomable screen. The same tick scores storms while a
 * camera item is in use and, after release, hides the HUD briefly, saves a screenshot and sends
 * the score and file path to the server. Static fields carry this state between ticks and renders.
 */
package com.bribenex.portableradar;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.protomanly.pmweather.block.ModBlocks;
import dev.protomanly.pmweather.block.RadarBlock;
import dev.protomanly.pmweather.block.entity.RadarBlockEntity;
import dev.protomanly.pmweather.event.GameBusClientEvents;
import dev.protomanly.pmweather.render.RadarRenderer;
import dev.protomanly.pmweather.weather.Storm;
import dev.protomanly.pmweather.weather.WeatherHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "portable_radar", value = Dist.CLIENT)
public final class PortableRadarClient {
    /**
     * Defaults to P. onClientTick drains its clicks and opens the keypad only when Shift is held
     * and no other screen is open.
     */
    public static final KeyMapping OPEN_KEYPAD_KEY = new KeyMapping(
            "key.portable_radar.open_keypad",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_P,
            "key.categories.portable_radar"
    );

    /**
     * One renderer instance is reused for every panel draw, in the HUD and in the full screen
     * alike, and is always handed the in-memory block entity below.
     */
    private static final RadarRenderer<RadarBlockEntity> RENDERER = new RadarRenderer<>(null);
    private static final Component TITLE = Component.translatable("screen.portable_radar.title");

    /**
     * Created in memory and never placed in the level. It is null whenever the receiver is
     * inactive, and the HUD, the screen and the click handler all check this to bail out.
     */
    private static RadarBlockEntity radar;
    /**
     * Position the radar was built at. The radar is rebuilt once the player moves more than 8
     * blocks (Manhattan) away from it.
     */
    private static BlockPos radarPos;
    /**
     * Dish position read from the held radar. It is only non-null when a dish is required and the
     * dish still passes clientCanStillTrustDish.
     */
    private static BlockPos linkedDishPos;
    /**
     * Player coordinates captured on the last active tick. Map markers are placed by their offset
     * from this point, so the receiver sits at the panel center before panning.
     */
    private static double receiverX;
    private static double receiverY;
    private static double receiverZ;
    /**
     * Camera-use state from the previous tick. A change from true to false is what queues a photo.
     */
    private static boolean wasUsingCamera;
    /**
     * Counts the ticks of camera use during which some storm scored above zero. It is reset only
     * when a photo is queued, and then feeds the exposure multiplier.
     */
    private static int cameraBadWeatherTicks;
    /**
     * Holds the score of a released shot until the countdown below reaches zero and the payload is
     * sent.
     */
    private static PendingWeatherPhoto pendingWeatherPhoto;
    private static int pendingWeatherPhotoTicks;
    /**
     * The player's own hideGui value saved before a photo forces it on. Null means nothing needs
     * restoring, and the null check at the save site keeps a second photo from overwriting it with
     * the forced true.
     */
    private static Boolean previousHideGuiForPhoto;

    private PortableRadarClient() {
    }

    /**
     * Runs once per client tick after the game tick. It handles the camera first, then the EMP,
     * dish and holding checks that decide whether a radar exists, and finally ticks the radar and
     * drains keypad key clicks.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Without a world, all radar and photo state is dropped and the HUD setting is restored,
        // so nothing stale survives leaving a world.
        if (minecraft.level == null || minecraft.player == null) {
            radar = null;
            radarPos = null;
            linkedDishPos = null;
            pendingWeatherPhoto = null;
            pendingWeatherPhotoTicks = 0;
            restoreHudAfterPhoto(minecraft);
            return;
        }

        // Called before every radar check, so camera photos still work when no radar is held or
        // the radar is disabled by an EMP.
        updateCameraState(minecraft);

        ItemStack heldRadar = getHeldPortableRadar(minecraft.player);

        // While the EMP setting is active, the radar and dish are forgotten and an open radar
        // screen is closed each tick.
        if (R1Settings.radarDisabledByEmp()) {
            radar = null;
            radarPos = null;
            linkedDishPos = null;
            if (minecraft.screen instanceof PortableRadarScreen) {
                minecraft.screen.onClose();
            }
            return;
        }

        boolean requiresDish = R1Settings.requireRadarDish();
        // The dish link is only read when a dish is required and a radar is held. A link whose
        // loaded chunk no longer holds a dish block becomes null.
        linkedDishPos = requiresDish && !heldRadar.isEmpty()
                ? PortableRadar.getLinkedDishPos(heldRadar, minecraft.level)
                .filter(pos -> clientCanStillTrustDish(minecraft, pos))
                .orElse(null)
                : null;

        // Without a dish requirement, simply holding the radar activates it. With one, the
        // receiver starts inactive and turns on only if the player is within the squared radius of
        // the dish center; for example, 50 blocks away gives 2500, which passes any squared radius
        // of at least 2500.
        boolean receiverActive = !heldRadar.isEmpty() && !requiresDish;
        if (requiresDish && linkedDishPos != null) {
            double dishX = linkedDishPos.getX() + 0.5D;
            double dishY = linkedDishPos.getY() + 0.5D;
            double dishZ = linkedDishPos.getZ() + 0.5D;
            receiverActive = minecraft.player.distanceToSqr(dishX, dishY, dishZ) <= R1Settings.radarRadiusSquared();
        }

        if (!receiverActive) {
            radar = null;
            radarPos = null;
            if (minecraft.screen instanceof PortableRadarScreen) {
                minecraft.screen.onClose();
            }
            return;
        }

        BlockPos mapCenterPos = minecraft.player.blockPosition();
        receiverX = minecraft.player.getX();
        receiverY = minecraft.player.getY();
        receiverZ = minecraft.player.getZ();

        // Rebuilding is costly because of the biome grid, so it only happens after a move of more
        // than 8 blocks. For example, going from (0,64,0) to (5,64,4) is a distance of 9 and
        // triggers a rebuild, while a distance of 8 does not.
        if (radar == null || radarPos == null || radarPos.distManhattan(mapCenterPos) > 8) {
            rebuildRadar(minecraft, mapCenterPos);
        }

        if (radar != null) {
            // Ticks the entity as if it stood in the level at radarPos, which is how its radar
            // data advances on the client.
            radar.tick(minecraft.level, radarPos, radar.getBlockState());
        }

        // Because this loop sits after the early returns, queued presses are only drained on ticks
        // where the radar is receiving. Each press needs Shift held and no open screen.
        while (OPEN_KEYPAD_KEY.consumeClick()) {
            if (Screen.hasShiftDown() && minecraft.screen == null) {
                minecraft.setScreen(new EmfKeypadScreen());
            }
        }
    }

    /**
     * Detects camera use via the item being used. While the camera is used it counts exposure
     * ticks; on release it queues a scored photo and forces the HUD off, then counts down before
     * capturing and sending.
     */
    private static void updateCameraState(Minecraft minecraft) {
        boolean usingCamera = minecraft.player != null
                && minecraft.player.isUsingItem()
                && minecraft.player.getUseItem().is(PortableRadar.CAMERA.get());

        if (usingCamera) {
            // Scoring runs every tick of use, but only ticks with a nonzero base score add to the
            // exposure count.
            WeatherPhotoScore liveScore = scoreWeatherPhoto(minecraft);
            if (liveScore.baseScore > 0.0D) {
                cameraBadWeatherTicks++;
            }
        } else if (wasUsingCamera) {
            // The score at the moment of release is multiplied by 1.4^(seconds/30). For example,
            // 600 counted ticks are 30 s and give a multiplier of 1.4, while 1200 ticks give 1.96,
            // so a base of 100 becomes 196.
            WeatherPhotoScore score = scoreWeatherPhoto(minecraft);
            double exposureSeconds = cameraBadWeatherTicks / 20.0D;
            double multiplier = Math.pow(1.4D, exposureSeconds / 30.0D);
            double finalScore = score.baseScore * multiplier;
            pendingWeatherPhoto = new PendingWeatherPhoto(
                    score.weatherName,
                    finalScore,
                    score.baseScore,
                    multiplier,
                    (int) Math.round(exposureSeconds)
            );
            // Hide the HUD for a few ticks so the screenshot is taken without it
            pendingWeatherPhotoTicks = 5;
            // The user's value is saved only if none is held already, so it is not lost to a value
            // this code forced.
            if (previousHideGuiForPhoto == null) {
                previousHideGuiForPhoto = minecraft.options.hideGui;
            }
            minecraft.options.hideGui = true;
            cameraBadWeatherTicks = 0;
        }

        wasUsingCamera = usingCamera;

        // The first decrement happens in the same tick the photo is queued (5 to 4). The capture
        // therefore fires four ticks after release, after frames have rendered with the HUD
        // hidden.
        if (!usingCamera && pendingWeatherPhoto != null && pendingWeatherPhotoTicks > 0) {
            pendingWeatherPhotoTicks--;
            if (pendingWeatherPhotoTicks == 0) {
                // The screenshot is saved while building the payload. On failure the path is an
                // empty string, so the score is still sent.
                PacketDistributor.sendToServer(new PortableRadarNetwork.CreatePhotoPayload(
                        pendingWeatherPhoto.weatherName,
                        pendingWeatherPhoto.finalScore,
                        pendingWeatherPhoto.baseScore,
                        pendingWeatherPhoto.multiplier,
                        pendingWeatherPhoto.exposureSeconds,
                        saveCameraPhoto(minecraft)
                ));
                pendingWeatherPhoto = null;
                // The HUD returns right after the capture, not before.
                restoreHudAfterPhoto(minecraft);
            }
        }
    }

    /**
     * Puts back the saved hideGui value and clears the saved value. It does nothing if no photo
     * changed the setting.
     */
    private static void restoreHudAfterPhoto(Minecraft minecraft) {
        if (previousHideGuiForPhoto != null) {
            minecraft.options.hideGui = previousHideGuiForPhoto;
            previousHideGuiForPhoto = null;
        }
    }

    /**
     * Writes the current frame as a PNG into portable_radar_photos under the game directory. It
     * returns the absolute path, or an empty string if the folder cannot be created or capturing
     * or writing fails.
     */
    private static String saveCameraPhoto(Minecraft minecraft) {
        File photoDir = new File(minecraft.gameDirectory, "portable_radar_photos");
        if (!photoDir.exists() && !photoDir.mkdirs()) {
            return "";
        }

        // The name uses a millisecond timestamp, which keeps photos taken within the same second
        // apart.
        String name = "photo_" + new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS").format(new Date()) + ".png";
        File output = new File(photoDir, name);
        // The try-with-resources closes the NativeImage, which frees its native memory even when
        // writing throws.
        try (var image = Screenshot.takeScreenshot(minecraft.getMainRenderTarget())) {
            image.writeToFile(output);
            return output.getAbsolutePath();
        } catch (IOException | RuntimeException ignored) {
            return "";
        }
    }

    /**
     * Maps a path stored on a photo item to a file, but only if it lies strictly inside the photo
     * folder. It returns null otherwise, including for a path string the platform rejects.
     */
    private static File resolveCameraPhoto(Minecraft minecraft, String path) {
        try {
            Path base = new File(minecraft.gameDirectory, "portable_radar_photos").toPath().toAbsolutePath().normalize();
            // Normalizing before startsWith removes ".." segments, so a path such as
            // portable_radar_photos/../x resolves outside the folder and is refused.
            Path photo = Paths.get(path).toAbsolutePath().normalize();
            if (!photo.startsWith(base) || photo.equals(base)) {
                return null;
            }
            return photo.toFile();
        } catch (InvalidPathException ignored) {
            return null;
        }
    }

    /**
     * Picks the single storm with the highest severity-times-distance score and returns its type
     * id with that score. It returns CLEAR if there is no player, no handler, no storms, or
     * nothing scores above zero.
     */
    private static WeatherPhotoScore scoreWeatherPhoto(Minecraft minecraft) {
        if (minecraft.player == null) {
            return WeatherPhotoScore.CLEAR;
        }

        WeatherHandler handler = GameBusClientEvents.weatherHandler;
        if (handler == null || handler.getStorms().isEmpty()) {
            return WeatherPhotoScore.CLEAR;
        }

        Vec3 cameraPos = minecraft.player.getEyePosition();
        Vec3 look = minecraft.player.getLookAngle();
        // A point 96 blocks along the view direction, so storms being looked at count as near even
        // when they are far from the player.
        Vec3 focus = cameraPos.add(look.scale(96.0D));
        Storm closest = null;
        double bestScore = 0.0D;

        for (Storm storm : handler.getStorms()) {
            // Dead storms, unplaced storms and storms without a radar form are ignored. So are
            // weak storms that have no precipitation, are not tornadic and have wind under 45.
            if (storm == null || storm.dead || storm.position == null || !storm.hasRadarRepresentation()) {
                continue;
            }
            if (!storm.hasPrecipitation() && !storm.isTornadic() && storm.windspeed < 45) {
                continue;
            }

            double playerDistance = minecraft.player.position().distanceTo(storm.position);
            double focusDistance = focus.distanceTo(storm.position);
            // Distance is taken from whichever is closer, the player or the focus point.
            double distance = Math.min(playerDistance, focusDistance);
            // Falls off linearly over 768 blocks with a floor of 0.15. For example, 0 blocks gives
            // 1.0, 384 gives 0.5, and anything from about 653 blocks on gives 0.15.
            double distanceFactor = Math.max(0.15D, 1.0D - Math.min(distance, 768.0D) / 768.0D);
            // Severity is wind plus 20 for precipitation, 120 for a tornado and 12 per stage, with
            // a negative stage counted as 0. For example, wind 60 with rain, a tornado and stage 2
            // gives 224, which scores 112 at 384 blocks.
            double severity = storm.windspeed;
            if (storm.hasPrecipitation()) severity += 20.0D;
            if (storm.isTornadic()) severity += 120.0D;
            severity += Math.max(0, storm.stage) * 12.0D;

            double score = severity * distanceFactor;
            // Strictly greater, so on a tie the storm met first in the list is kept.
            if (score > bestScore) {
                bestScore = score;
                closest = storm;
            }
        }

        if (closest == null || bestScore <= 0.0D) {
            return WeatherPhotoScore.CLEAR;
        }

        // Falls back to "storm" when the storm has no type.
        String type = closest.stormType == null ? "storm" : closest.stormType.getId();
        return new WeatherPhotoScore(type, bestScore);
    }

    @SubscribeEvent
    public static void onComputeFov(ComputeFovModifierEvent event) {
    }

    /**
     * Replaces the radar with a new entity centered on the given position and bound to the client
     * level. Its biome list starts empty and is filled by the grid below.
     */
    private static void rebuildRadar(Minecraft minecraft, BlockPos centerPos) {
        radarPos = centerPos;
        // The block state has ON set to true.
        BlockState state = ModBlocks.RADAR.get().defaultBlockState()
                .setValue(RadarBlock.ON, true);
        radar = new RadarBlockEntity(radarPos, state);
        radar.setLevel(minecraft.level);
        radar.init = true;
        radar.lastUpdate = -1;

        // Sample biomes on a grid around the receiver for the radar background
        for (int x = -2048; x <= 2048; x += 256) {
            for (int z = -2048; z <= 2048; z += 256) {
                BlockPos sample = radarPos.offset(x, 0, z);
                radar.biomeData.add(new RadarBlockEntity.BiomeData(sample, minecraft.level.getBiome(sample)));
            }
        }
    }

    /**
     * Draws the camera viewfinder whenever the camera is in use, independent of the radar, then
     * the compact radar HUD when a radar exists and no screen is open.
     */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null
                && minecraft.player.isUsingItem()
                && minecraft.player.getUseItem().is(PortableRadar.CAMERA.get())
                && !minecraft.options.hideGui
                && minecraft.screen == null) {
            renderCameraViewfinder(event.getGuiGraphics());
        }

        if (radar == null
                || R1Settings.requireRadarDish() && linkedDishPos == null
                || minecraft.player == null
                || minecraft.options.hideGui
                || minecraft.screen != null) {
            return;
        }

        GuiGraphics graphics = event.getGuiGraphics();
        int height = graphics.guiHeight();
        // The panel size follows the GUI height minus 48, clamped to 82–142. For example, a height
        // of 240 gives 142 and a height of 120 gives 82.
        int size = Math.max(82, Math.min(142, height - 48));
        int left = 10;
        int top = 8;

        // The HUD always uses no pan, zoom 1 and compact mode, which leaves out the drag hint.
        renderRadarPanel(minecraft, graphics, event.getPartialTick().getGameTimeDeltaPartialTick(false), left, top, size, 0.0D, 0.0D, 1.0F, true);
    }

    /**
     * Draws translucent margins, a thin light border, darker corner brackets and a center
     * crosshair, all sized from the GUI dimensions.
     */
    private static void renderCameraViewfinder(GuiGraphics graphics) {
        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        // Margins scale with the screen but are never under 8. For example, a 480x270 GUI gives
        // margins of 20 and 15 and corner brackets 27 long.
        int marginX = Math.max(8, w / 24);
        int marginY = Math.max(8, h / 18);
        int left = marginX;
        int top = marginY;
        int right = w - marginX;
        int bottom = h - marginY;
        int corner = Math.max(18, Math.min(w, h) / 10);

        // Four translucent strips cover the area outside the frame without overlapping each other.
        graphics.fill(0, 0, w, top, 0x18000000);
        graphics.fill(0, bottom, w, h, 0x18000000);
        graphics.fill(0, top, left, bottom, 0x18000000);
        graphics.fill(right, top, w, bottom, 0x18000000);

        int blue = 0x99A8D8FF;
        int dark = 0xAA0A2230;
        graphics.fill(left, top, right, top + 2, blue);
        graphics.fill(left, bottom - 2, right, bottom, blue);
        graphics.fill(left, top, left + 2, bottom, blue);
        graphics.fill(right - 2, top, right, bottom, blue);

        graphics.fill(left, top, left + corner, top + 4, dark);
        graphics.fill(left, top, left + 4, top + corner, dark);
        graphics.fill(right - corner, top, right, top + 4, dark);
        graphics.fill(right - 4, top, right, top + corner, dark);
        graphics.fill(left, bottom - 4, left + corner, bottom, dark);
        graphics.fill(left, bottom - corner, left + 4, bottom, dark);
        graphics.fill(right - corner, bottom - 4, right, bottom, dark);
        graphics.fill(right - 4, bottom - corner, right, bottom, dark);

        int cx = w / 2;
        int cy = h / 2;
        // The crosshair arms stop short of the center, leaving a small gap around (cx, cy).
        graphics.fill(cx - 8, cy, cx - 2, cy + 1, 0xCCFFFFFF);
        graphics.fill(cx + 3, cy, cx + 9, cy + 1, 0xCCFFFFFF);
        graphics.fill(cx, cy - 8, cx + 1, cy - 2, 0xCCFFFFFF);
        graphics.fill(cx, cy + 3, cx + 1, cy + 9, 0xCCFFFFFF);
    }

    /**
     * Intercepts the use key. A held photo opens its viewer, and a held portable radar with an
     * active receiver opens the radar screen. In both cases the hand swing and the normal use are
     * cancelled.
     */
    @SubscribeEvent
    public static void onPortableRadarClick(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isUseItem()) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.screen != null) {
            return;
        }

        InteractionHand hand = event.getHand();
        ItemStack held = minecraft.player.getItemInHand(hand);
        // Photos are checked before any radar condition, so they can be viewed with no radar at
        // all.
        if (held.is(PortableRadar.WEATHER_PHOTO.get())) {
            // The viewer works on a copy, so later changes to the held stack do not affect the
            // open screen.
            minecraft.setScreen(new WeatherPhotoScreen(held.copy()));
            event.setSwingHand(false);
            event.setCanceled(true);
            return;
        }

        if (radar == null || R1Settings.requireRadarDish() && linkedDishPos == null || R1Settings.radarDisabledByEmp()) {
            return;
        }

        // Only the hand that triggered the click counts. A radar in the other hand keeps the HUD
        // running but does not open the screen from this click.
        if (!minecraft.player.getItemInHand(hand).is(PortableRadar.PORTABLE_RADAR.get())) {
            return;
        }

        minecraft.setScreen(new PortableRadarScreen());
        event.setSwingHand(false);
        event.setCanceled(true);
    }

    /**
     * Draws a square map of the given size below a 25-pixel header holding the title and
     * coordinates. It then adds markers for linked players and an arrow for the local player,
     * using panX, panY and zoom in screen pixels around the map center.
     */
    private static void renderRadarPanel(
            Minecraft minecraft,
            GuiGraphics graphics,
            float partialTick,
            int left,
            int top,
            int size,
            double panX,
            double panY,
            float zoom,
            boolean compact
    ) {
        if (radar == null
                || R1Settings.requireRadarDish() && linkedDishPos == null
                || minecraft.player == null) {
            return;
        }

        int mapTop = top + 25;
        int centerX = left + size / 2;
        int centerY = mapTop + size / 2;

        graphics.fill(left - 3, top - 3, left + size + 3, mapTop + size + 3, 0xD91A2229);
        graphics.fill(left, mapTop, left + size, mapTop + size, 0xE605090C);

        PoseStack pose = graphics.pose();
        // Scissoring clips the rotated, scaled model to the map square, which matters when zoomed
        // or panned.
        graphics.enableScissor(left, mapTop, left + size, mapTop + size);
        pose.pushPose();
        pose.translate(centerX + panX, centerY + panY, 250.0D);
        // The scale grows with panel size and zoom. The flipped Y scale and the 90° X rotation
        // turn the block renderer's horizontal plane into the screen plane.
        float scale = size / 3.15F * zoom;
        pose.scale(scale, -scale, scale);
        pose.mulPose(Axis.XP.rotationDegrees(90.0F));
        pose.translate(-0.5F, -1.05F, -0.5F);
        RadarRenderer.RenderedRadars = 0;
        MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
        // 15728880 is the maximum packed light value, so the map is drawn full-bright.
        RENDERER.render(radar, partialTick, pose, buffers, 15728880, 0);
        // Flushes the buffered geometry now, while the pose and scissor above are still in effect.
        buffers.endBatch();
        pose.popPose();
        graphics.disableScissor();
        RenderSystem.applyModelViewMatrix();

        graphics.drawCenteredString(minecraft.font, TITLE, centerX, top, 0xFFFFFFFF);

        BlockPos playerPos = minecraft.player.blockPosition();
        Component location = Component.translatable(
                "screen.portable_radar.location",
                playerPos.getX(),
                playerPos.getY(),
                playerPos.getZ()
        );
        graphics.drawCenteredString(minecraft.font, location, centerX, top + 11, 0xFFBCEEFF);

        // Converts world blocks to panel pixels. For example, size 142 at zoom 1 gives about 0.033
        // pixels per block, so 1000 blocks is about 33 pixels.
        double pixelsPerBlock = (size * 0.475D / 2048.0D) * zoom;
        // With a dish required, another player is only shown if they hold a radar linked to the
        // same trusted dish and are within the radius of it. Otherwise they must share a named
        // team with the local player.
        for (Player linkedPlayer : minecraft.level.players()) {
            if (linkedPlayer.getUUID().equals(minecraft.player.getUUID())) {
                continue;
            }

            if (R1Settings.requireRadarDish()) {
                ItemStack theirRadar = getHeldPortableRadar(linkedPlayer);
                if (theirRadar.isEmpty()
                        || PortableRadar.getLinkedDishPos(theirRadar, minecraft.level)
                        .filter(linkedDishPos::equals)
                        .filter(pos -> clientCanStillTrustDish(minecraft, pos))
                        .filter(pos -> {
                            double dishX = pos.getX() + 0.5D;
                            double dishY = pos.getY() + 0.5D;
                            double dishZ = pos.getZ() + 0.5D;
                            return linkedPlayer.distanceToSqr(dishX, dishY, dishZ) <= R1Settings.radarRadiusSquared();
                        })
                        .isEmpty()) {
                    continue;
                }
            } else if (!sameTeam(minecraft.player, linkedPlayer)) {
                continue;
            }

            // World X maps to screen X and world Z maps to screen Y. Markers within 2 pixels of
            // the map edge are skipped rather than clamped.
            int markerX = centerX + (int) Math.round(panX + (linkedPlayer.getX() - receiverX) * pixelsPerBlock);
            int markerY = centerY + (int) Math.round(panY + (linkedPlayer.getZ() - receiverZ) * pixelsPerBlock);
            if (markerX < left + 2 || markerX > left + size - 2 || markerY < mapTop + 2 || markerY > mapTop + size - 2) {
                continue;
            }
            // A 7x7 dark square under a 5x5 yellow one forms an outlined dot.
            graphics.fill(markerX - 3, markerY - 3, markerX + 4, markerY + 4, 0xFF05090C);
            graphics.fill(markerX - 2, markerY - 2, markerX + 3, markerY + 3, 0xFFFFD43B);
        }

        // The local arrow is placed with the same offset math, then lifted to z 400 so it draws
        // over the map and markers, and turned by the player's yaw minus 225°.
        int playerMarkerX = centerX + (int) Math.round(panX + (minecraft.player.getX() - receiverX) * pixelsPerBlock);
        int playerMarkerY = centerY + (int) Math.round(panY + (minecraft.player.getZ() - receiverZ) * pixelsPerBlock);
        pose.pushPose();
        pose.translate(playerMarkerX, playerMarkerY, 400.0D);
        pose.mulPose(Axis.ZP.rotationDegrees(minecraft.player.getYRot() - 225.0F));
        graphics.renderItem(Items.ARROW.getDefaultInstance(), -8, -8);
        pose.popPose();

        if (!compact) {
            Component hint = Component.translatable("screen.portable_radar.drag_hint");
            graphics.drawCenteredString(minecraft.font, hint, centerX, mapTop + size + 8, 0xFFB8C7D1);
        }
    }

    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        event.getEntity();
    }

    /**
     * Prefers the main hand and returns EMPTY if neither hand holds the radar, so callers test
     * isEmpty() instead of null.
     */
    private static ItemStack getHeldPortableRadar(Player player) {
        if (player.getMainHandItem().is(PortableRadar.PORTABLE_RADAR.get())) {
            return player.getMainHandItem();
        }
        if (player.getOffhandItem().is(PortableRadar.PORTABLE_RADAR.get())) {
            return player.getOffhandItem();
        }
        return ItemStack.EMPTY;
    }

    /**
     * A dish in an unloaded chunk cannot be checked and is kept as valid. A loaded position must
     * still hold the dish block, and with no level nothing is trusted.
     */
    private static boolean clientCanStillTrustDish(Minecraft minecraft, BlockPos pos) {
        if (minecraft.level == null) {
            return false;
        }
        if (!minecraft.level.hasChunkAt(pos)) {
            return true;
        }
        return minecraft.level.getBlockState(pos).is(PortableRadar.RADAR_DISH_BLOCK.get());
    }

    /**
     * Compares teams by name. A player without a team never matches, not even another player
     * without a team.
     */
    private static boolean sameTeam(Player self, Player other) {
        if (self.getTeam() == null || other.getTeam() == null) {
            return false;
        }
        return self.getTeam().getName().equals(other.getTeam().getName());
    }

    static boolean isHoldingPortableRadar(ItemStack mainHand, ItemStack offHand) {
        return mainHand.is(PortableRadar.PORTABLE_RADAR.get())
                || offHand.is(PortableRadar.PORTABLE_RADAR.get());
    }

    /**
     * CLEAR is the zero result every early return uses, which counts as no storm for exposure.
     */
    private record WeatherPhotoScore(String weatherName, double baseScore) {
        private static final WeatherPhotoScore CLEAR = new WeatherPhotoScore("clear", 0.0D);
    }

    /**
     * exposureSeconds is the rounded exposure time, while the multiplier is computed from the
     * unrounded value.
     */
    private record PendingWeatherPhoto(String weatherName, double finalScore, double baseScore, double multiplier, int exposureSeconds) {
    }

    /**
     * Shows a saved photo file scaled to fit the screen. The texture is registered in init and
     * released on a repeat init and on close.
     */
    private static final class WeatherPhotoScreen extends Screen {
        private final ItemStack photo;
        private ResourceLocation texture;
        private int imageWidth;
        private int imageHeight;
        /**
         * The menu blur setting saved once, so a re-run of init does not overwrite it with the 0
         * set here. It is restored and cleared in onClose.
         */
        private Integer previousMenuBlur;

        private WeatherPhotoScreen(ItemStack photo) {
            super(Component.translatable("screen.portable_radar.weather_photo"));
            this.photo = photo;
        }

        @Override
        protected void init() {
            if (previousMenuBlur == null) {
                previousMenuBlur = minecraft.options.getMenuBackgroundBlurriness();
            }
            minecraft.options.menuBackgroundBlurriness().set(0);

            // The path comes from the PhotoPath string in the stack's custom data. When it is
            // missing it reads as empty, and render shows the photo-missing text.
            CustomData data = photo.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
            CompoundTag tag = data.copyTag();
            String path = tag.getString("PhotoPath");
            if (path.isEmpty()) {
                return;
            }

            File photoFile = resolveCameraPhoto(minecraft, path);
            if (photoFile == null) {
                return;
            }

            // init runs again on a resize, so the texture it registered before is released first.
            if (texture != null) {
                minecraft.getTextureManager().release(texture);
            }
            try (FileInputStream input = new FileInputStream(photoFile)) {
                // The image is handed to a DynamicTexture registered under a generated id, and the
                // size is kept for fitting and UV math.
                NativeImage image = NativeImage.read(input);
                imageWidth = image.getWidth();
                imageHeight = image.getHeight();
                texture = minecraft.getTextureManager().register("portable_radar_photo", new DynamicTexture(image));
            } catch (IOException | RuntimeException ignored) {
                // On any read failure the fields are cleared, so render falls back to the
                // missing-photo text.
                texture = null;
                imageWidth = 0;
                imageHeight = 0;
            }
        }

        @Override
        public boolean isPauseScreen() {
            return false;
        }

        @Override
        public void onClose() {
            if (texture != null) {
                minecraft.getTextureManager().release(texture);
                texture = null;
            }
            if (previousMenuBlur != null) {
                minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
                previousMenuBlur = null;
            }
            super.onClose();
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            if (texture == null || imageWidth <= 0 || imageHeight <= 0) {
                graphics.drawCenteredString(font, Component.translatable("screen.portable_radar.photo_missing"), width / 2, height / 2 - 4, 0xFFFFFFFF);
                super.render(graphics, mouseX, mouseY, partialTick);
                return;
            }

            int maxW = width - 32;
            int maxH = height - 52;
            // Fits the image inside the screen minus margins while keeping its aspect ratio. For
            // example, a 480x270 screen allows 448x218, and a 1920x1080 image gets a scale of
            // about 0.202, drawn at 388x218.
            double scale = Math.min((double) maxW / imageWidth, (double) maxH / imageHeight);
            int drawW = Math.max(1, (int) Math.round(imageWidth * scale));
            int drawH = Math.max(1, (int) Math.round(imageHeight * scale));
            int left = (width - drawW) / 2;
            // The +8 shift leaves room for the title drawn at y=10.
            int top = (height - drawH) / 2 + 8;

            graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFFFF);
            // The full image is the source region, stretched onto drawW by drawH.
            graphics.blit(texture, left, top, drawW, drawH, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
            super.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Full-screen radar view. Left drag pans, scroll zooms about the panel center and right click
     * resets. Pan and zoom live only in this screen instance.
     */
    private static final class PortableRadarScreen extends Screen {
        private double panX;
        private double panY;
        private float zoom = 1.0F;
        private Integer previousMenuBlur;

        private PortableRadarScreen() {
            super(TITLE);
        }

        @Override
        protected void init() {
            if (previousMenuBlur == null) {
                previousMenuBlur = minecraft.options.getMenuBackgroundBlurriness();
            }
            minecraft.options.menuBackgroundBlurriness().set(0);
        }

        @Override
        public void onClose() {
            if (previousMenuBlur != null) {
                minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
                previousMenuBlur = null;
            }
            super.onClose();
        }

        @Override
        public boolean isPauseScreen() {
            return false;
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            Minecraft minecraft = Minecraft.getInstance();
            // The panel takes the smaller of width minus 72 and height minus 86, clamped to
            // 120–430. For example, 480x270 gives 184.
            int maxSize = Math.max(120, Math.min(width - 72, height - 86));
            int size = Math.min(430, maxSize);
            int left = (width - size) / 2;
            int top = Math.max(18, (height - size - 36) / 2);
            graphics.pose().pushPose();
            graphics.pose().translate(0.0F, 0.0F, 600.0F);
            renderRadarPanel(minecraft, graphics, partialTick, left, top, size, panX, panY, zoom, false);
            graphics.pose().popPose();
            super.render(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
            if (button == 0) {
                // The map moves one pixel per pixel of mouse drag.
                panX += dragX;
                panY += dragY;
                return true;
            }
            return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        }

        @Override
        public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
            float oldZoom = zoom;
            // Each scroll unit changes the zoom by 0.12 within 0.55–3.25. Scaling the pan by the
            // zoom ratio keeps the same world point at the panel center; for example, zoom 1 to
            // 1.12 turns a pan of 50 into 56.
            zoom = Math.max(0.55F, Math.min(3.25F, zoom + (float) scrollY * 0.12F));
            if (oldZoom != zoom) {
                double factor = zoom / oldZoom;
                panX *= factor;
                panY *= factor;
            }
            return true;
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Right click restores the default centered view at zoom 1.
            if (button == 1) {
                panX = 0.0D;
                panY = 0.0D;
                zoom = 1.0F;
                return true;
            }
            return super.mouseClicked(mouseX, mouseY, button);
        }
    }

    /**
     * A digit keypad that sends TriggerEmfPayload to the server when the typed digits equal CODE.
     * Otherwise it clears the entry and shows a denial for 40 ticks.
     */
    private static final class EmfKeypadScreen extends Screen {
        private static final String CODE = "2343";
        private final StringBuilder typed = new StringBuilder();
        /**
         * Counts down in tick(), and the status line is drawn only while it is above zero.
         */
        private int statusTicks;
        private Component status = Component.empty();
        private Integer previousMenuBlur;

        private EmfKeypadScreen() {
            super(Component.translatable("screen.portable_radar.keypad"));
        }

        @Override
        protected void init() {
            if (previousMenuBlur == null) {
                previousMenuBlur = minecraft.options.getMenuBackgroundBlurriness();
            }
            minecraft.options.menuBackgroundBlurriness().set(0);
        }

        @Override
        public void onClose() {
            if (previousMenuBlur != null) {
                minecraft.options.menuBackgroundBlurriness().set(previousMenuBlur);
                previousMenuBlur = null;
            }
            super.onClose();
        }

        @Override
        public boolean isPauseScreen() {
            return false;
        }

        @Override
        public void tick() {
            if (statusTicks > 0) {
                statusTicks--;
            }
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // This layout is recomputed identically in mouseClicked for hit-testing, so any change
            // here must be repeated there or clicks will miss the drawn keys.
            int panelW = Math.min(420, width - 42);
            int panelH = Math.min(330, height - 42);
            int left = (width - panelW) / 2;
            int top = (height - panelH) / 2;

            graphics.fill(left, top, left + panelW, top + panelH, 0xFF1E1F20);
            graphics.fill(left + 14, top + 14, left + panelW - 14, top + panelH - 14, 0xFF101112);
            graphics.fill(left + 26, top + 26, left + panelW - 26, top + 185, 0xff000000);
            graphics.fill(left + 31, top + 31, left + panelW - 31, top + 180, 0xFF030303);

            graphics.drawString(font, typed.toString(), left + 32, top + 63, 0xFF0A8DFF, false);
            graphics.drawString(font, Component.translatable("screen.portable_radar.keypad_cost"), left + 32, top + 76, 0xFFFFD36E, false);
            if (statusTicks > 0) {
                graphics.drawString(font, status, left + 32, top + 101, 0xFFFF4444, false);
            }

            int keySize = 28;
            int gap = 6;
            int okWidth = 24;
            int okHeight = keySize * 2 + gap;
            // The keypad is right-aligned in the inner area. For example, a panel 420 wide puts it
            // 420-26-84-18-24 = 268 pixels from the panel's left edge.
            int keypadLeft = left + panelW - 26 - keySize * 3 - gap * 3 - okWidth;
            int keypadTop = top + 195;
            // Digits 1–9 form a 3x3 grid with 0 under the middle column. OK sits right of the
            // grid, spanning the second and third rows.
            for (int i = 1; i <= 9; i++) {
                int col = (i - 1) % 3;
                int row = (i - 1) / 3;
                drawKey(graphics, keypadLeft + col * (keySize + gap), keypadTop + row * (keySize + gap), keySize, Integer.toString(i));
            }
            drawKey(graphics, keypadLeft + keySize + gap, keypadTop + 3 * (keySize + gap), keySize, "0");
            drawKey(graphics, keypadLeft + 3 * (keySize + gap), keypadTop + keySize + gap, okWidth, okHeight, "OK");

            super.render(graphics, mouseX, mouseY, partialTick);
        }

        private void drawKey(GuiGraphics graphics, int x, int y, int size, String label) {
            drawKey(graphics, x, y, size, size, label);
        }

        private void drawKey(GuiGraphics graphics, int x, int y, int w, int h, String label) {
            graphics.fill(x, y, x + w, y + h, 0xFF050505);
            graphics.fill(x, y, x + w, y + 2, 0xFF2D2D2D);
            graphics.fill(x, y, x + 2, y + h, 0xFF2D2D2D);
            // The label is centered vertically for an 8-pixel-high font line.
            graphics.drawCenteredString(font, label, x + w / 2, y + (h - 8) / 2, 0xFF0A8DFF);
        }

        @Override
        public boolean charTyped(char codePoint, int modifiers) {
            // Only ASCII digits are consumed. Any other character goes to the default handling.
            if (codePoint >= '0' && codePoint <= '9') {
                typeDigit(codePoint);
                return true;
            }
            return super.charTyped(codePoint, modifiers);
        }

        @Override
        public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
            // Backspace on an empty entry falls through to the default key handling, as does any
            // key other than Enter.
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE && typed.length() > 0) {
                typed.deleteCharAt(typed.length() - 1);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                submit();
                return true;
            }
            return super.keyPressed(keyCode, scanCode, modifiers);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only left clicks hit keys. The hit boxes use the same geometry as render.
            if (button != 0) {
                return super.mouseClicked(mouseX, mouseY, button);
            }

            int panelW = Math.min(420, width - 42);
            int panelH = Math.min(330, height - 42);
            int left = (width - panelW) / 2;
            int top = (height - panelH) / 2;
            int keySize = 28;
            int gap = 6;
            int okWidth = 24;
            int okHeight = keySize * 2 + gap;
            int keypadLeft = left + panelW - 26 - keySize * 3 - gap * 3 - okWidth;
            int keypadTop = top + 195;

            for (int i = 1; i <= 9; i++) {
                int col = (i - 1) % 3;
                int row = (i - 1) / 3;
                if (inside(mouseX, mouseY, keypadLeft + col * (keySize + gap), keypadTop + row * (keySize + gap), keySize, keySize)) {
                    typeDigit((char) ('0' + i));
                    return true;
                }
            }

            if (inside(mouseX, mouseY, keypadLeft + keySize + gap, keypadTop + 3 * (keySize + gap), keySize, keySize)) {
                typeDigit('0');
                return true;
            }

            if (inside(mouseX, mouseY, keypadLeft + 3 * (keySize + gap), keypadTop + keySize + gap, okWidth, okHeight)) {
                submit();
                return true;
            }

            return super.mouseClicked(mouseX, mouseY, button);
        }

        /**
         * Both edges are inclusive. The 6-pixel gap keeps neighboring keys from sharing an edge.
         */
        private boolean inside(double mouseX, double mouseY, int x, int y, int w, int h) {
            return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        }

        /**
         * Appends a digit and submits as soon as the entry is as long as CODE, so no separate
         * confirm is needed. Reaching 8 digits clears the entry before appending.
         */
        private void typeDigit(char digit) {
            if (typed.length() >= 8) {
                typed.setLength(0);
            }
            typed.append(digit);
            if (typed.length() == CODE.length()) {
                submit();
            }
        }

        private void submit() {
            // A match sends the payload and closes the screen. A miss clears the entry and shows
            // the denial for 40 ticks.
            if (CODE.contentEquals(typed)) {
                PacketDistributor.sendToServer(new PortableRadarNetwork.TriggerEmfPayload());
                onClose();
                return;
            }
            typed.setLength(0);
            status = Component.translatable("screen.portable_radar.keypad_denied");
            statusTicks = 40;
        }
    }
}
