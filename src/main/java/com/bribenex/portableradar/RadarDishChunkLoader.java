/*
 * Once a second, keeps chunks force-loaded around the radar dishes that portable radars held by
 * online players link to. Each sweep builds a wanted set per dimension from both hands of every
 * player. For each level it then releases forced chunks no longer wanted and forces the new ones.
 * FORCED_CHUNKS records what this class forced, so only those are released. On server stop every
 * recorded chunk is released.
 */
package com.bribenex.portableradar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "portable_radar")
public final class RadarDishChunkLoader {
	/**
	 * Radius 1 around the dish's chunk gives a 3 by 3 block of 9 chunks.
	 */
	private static final int CHUNK_RADIUS = 1;
	private static final Map<ResourceKey<Level>, Set<Long>> FORCED_CHUNKS = new HashMap<>();
	/**
	 * Counts server ticks; the sweep runs when it reaches 20, about once per second, then restarts
	 * from 0.
	 */
	private static int ticker;

	private RadarDishChunkLoader() {
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		ticker++;
		if (ticker < 20) {
			return;
		}
		ticker = 0;

		Map<ResourceKey<Level>, Set<Long>> wantedChunks = new HashMap<>();
		for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
			if (!(player.level() instanceof ServerLevel level)) {
				continue;
			}

			addWantedDishChunks(level, player.getMainHandItem(), wantedChunks);
			addWantedDishChunks(level, player.getOffhandItem(), wantedChunks);
		}

		for (ServerLevel level : event.getServer().getAllLevels()) {
			var dimension = level.dimension();
			// A dimension with no wanted chunks gets an empty set, so all its recorded chunks are
			// released.
			Set<Long> wanted = wantedChunks.getOrDefault(dimension, Set.of());
			Set<Long> forced = FORCED_CHUNKS.computeIfAbsent(dimension, key -> new HashSet<>());

			// Iterates a copy because chunks are removed from forced inside the loop.
			for (long chunkLong : new HashSet<>(forced)) {
				if (wanted.contains(chunkLong)) {
					continue;
				}

				ChunkPos chunk = new ChunkPos(chunkLong);
				level.setChunkForced(chunk.x, chunk.z, false);
				forced.remove(chunkLong);
			}

			for (long chunkLong : wanted) {
				if (forced.contains(chunkLong)) {
					continue;
				}

				ChunkPos chunk = new ChunkPos(chunkLong);
				level.setChunkForced(chunk.x, chunk.z, true);
				forced.add(chunkLong);
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		// The world saves its forced chunks but not this record of them, so they are released
		// before the server stops. The next server forces again the ones still wanted.
		for (ServerLevel level : event.getServer().getAllLevels()) {
			for (long chunkLong : FORCED_CHUNKS.getOrDefault(level.dimension(), Set.of())) {
				ChunkPos chunk = new ChunkPos(chunkLong);
				level.setChunkForced(chunk.x, chunk.z, false);
			}
		}
		FORCED_CHUNKS.clear();
	}

	private static void addWantedDishChunks(ServerLevel level, ItemStack stack, Map<ResourceKey<Level>, Set<Long>> wantedChunks) {
		if (!stack.is(PortableRadar.PORTABLE_RADAR.get())) {
			return;
		}

		// The link must resolve and the block there must still be a radar dish, so a broken dish
		// stops being loaded at the next sweep.
		PortableRadar.getLinkedDishPos(stack, level)
			.filter(pos -> level.getBlockState(pos).is(PortableRadar.RADAR_DISH_BLOCK.get()))
			.ifPresent(pos -> addArea(level.dimension(), pos, wantedChunks));
	}

	private static void addArea(ResourceKey<Level> dimension, BlockPos pos, Map<ResourceKey<Level>, Set<Long>> wantedChunks) {
		// ChunkPos divides block coordinates by 16 rounding down, so block x -1 lies in chunk -1
		// and x 16 in chunk 1.
		ChunkPos center = new ChunkPos(pos);
		Set<Long> chunks = wantedChunks.computeIfAbsent(dimension, key -> new HashSet<>());
		for (int dx = -CHUNK_RADIUS; dx <= CHUNK_RADIUS; dx++) {
			for (int dz = -CHUNK_RADIUS; dz <= CHUNK_RADIUS; dz++) {
				chunks.add(new ChunkPos(center.x + dx, center.z + dz).toLong());
			}
		}
	}
}
