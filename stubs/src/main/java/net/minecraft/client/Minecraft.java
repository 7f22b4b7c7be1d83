// Stand-in for Minecraft's client: one process playing both sides, so its player and level are the server's.
package net.minecraft.client;

import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import com.mojang.blaze3d.pipeline.RenderTarget;

public class Minecraft {
    public static final int WINDOW_WIDTH = 854;
    public static final int WINDOW_HEIGHT = 480;
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Font font = new Font();
    public final File gameDirectory = new File("run");
    private final RenderTarget mainRenderTarget = new RenderTarget(WINDOW_WIDTH, WINDOW_HEIGHT);
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final TextureManager textureManager = new TextureManager();
    public ServerPlayer player;
    public ServerLevel level;
    public Screen screen;
    private MinecraftServer server;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Starts a new game: the server, with nobody joined yet. */
    public void startServer(MinecraftServer server) {
        setScreen(null);
        this.server = server;
        this.player = null;
        this.level = null;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    /** Closes the open screen (telling it so), then opens the new one at the GUI's size (scale 2). */
    public void setScreen(Screen screen) {
        Screen old = this.screen;
        this.screen = screen;
        if (old != null) {
            old.removed();
        }
        if (screen != null) {
            screen.init(this, WINDOW_WIDTH / 2, WINDOW_HEIGHT / 2);
        }
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }
}
