package com.bribenex.portableradar;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test plays a new game through the host's console, with the mod loaded as the host loads it.
 */
abstract class ConsoleTest {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeEach
    void startGame() {
        Main.out = new PrintStream(output, true, StandardCharsets.UTF_8);
        Main.load();
        Main.newGame();
    }

    /**
     * Runs console lines and returns what they printed.
     */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            Main.execute(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    static ServerPlayer player() {
        return Minecraft.getInstance().player;
    }

    static ItemStack slot(int slot) {
        return player().getInventory().getItem(slot);
    }

    static CompoundTag data(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    static List<String> drawn() {
        return Main.lastFrame().strings;
    }

    static String screen() {
        return Minecraft.getInstance().screen == null ? "none" : Minecraft.getInstance().screen.getTitle().getString();
    }

    /**
     * The current player uses a camera on the server, with nothing in hand to start using.
     */
    static void useCamera() {
        PortableRadar.CAMERA.get().use(player().level(), player(), InteractionHand.OFF_HAND);
    }

    /**
     * The current player's client asks the server for a photo after a camera use, as the camera
     * does.
     */
    static void photo(String weather, double value, String path) {
        useCamera();
        PacketDistributor.sendToServer(new PortableRadarNetwork.CreatePhotoPayload(weather, value, value, 1.0D, 0, path));
    }
}
