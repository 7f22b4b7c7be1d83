// Stand-in for Minecraft's ServerLevel: the server's level, with its forced chunks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Set<Long> forcedChunks = new TreeSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public Iterable<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override
    public Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean setChunkForced(int x, int z, boolean forced) {
        long chunk = new ChunkPos(x, z).toLong();
        return forced ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
    }

    public Set<Long> getForcedChunks() {
        return forcedChunks;
    }

    public void tick() {
        // Only game time advances; entities, blocks and weather are not ticked, unlike Minecraft.
        gameTime++;
    }
}
