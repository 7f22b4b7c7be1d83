/*
 * Carries three custom packets for an EMF pulse, a camera photo and a radar blackout. A client
 * sends an empty trigger. The server checks the EMF toggle, charges the player and stalls engines
 * on each vehicle found among the level's entities. It then broadcasts a blackout length that each
 * client hands to R1Settings. A photo request is honoured only while CameraItem holds a pending
 * entry for that player, and its client-sent numbers are bounded before going onto a new photo
 * item.
 */
package com.bribenex.portableradar;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import minecrafttransportsimulator.entities.instances.PartEngine;
import minecrafttransportsimulator.packets.instances.PacketPartEngine;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PortableRadarNetwork {
	/**
	 * 300 ticks at Minecraft's 20 ticks per second gives the 15 seconds sent to clients and shown
	 * in the fired message.
	 */
	private static final int EMF_DISABLED_TICKS = 300;
	/**
	 * Price of one pulse, taken through MoneyManager.trySpend and repeated in the refusal message.
	 */
	private static final int EMF_COST = 100;

	private PortableRadarNetwork() {
	}

	public static void register(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("1");

		registrar.playToServer(TriggerEmfPayload.TYPE, TriggerEmfPayload.STREAM_CODEC, PortableRadarNetwork::handleTriggerEmf);
		registrar.playToServer(CreatePhotoPayload.TYPE, CreatePhotoPayload.STREAM_CODEC, PortableRadarNetwork::handleCreatePhoto);
		registrar.playToClient(RadarDisabledPayload.TYPE, RadarDisabledPayload.STREAM_CODEC, PortableRadarNetwork::handleRadarDisabled);
	}

	/**
	 * Runs on the server; the payload carries nothing, so every input comes from the sending
	 * player and their level.
	 */
	private static void handleTriggerEmf(TriggerEmfPayload payload, IPayloadContext context) {
		if (!(context.player() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
			return;
		}

		// The toggle is checked before charging, so a refused pulse costs nothing.
		if (!PumpConfig.emfEnabled()) {
			player.displayClientMessage(Component.translatable("message.portable_radar.emf_disabled"), true);
			return;
		}

		// A false return means no pulse; the message shows the cost and the balance read after the
		// failed attempt.
		if (!MoneyManager.trySpend(player, EMF_COST)) {
			player.displayClientMessage(Component.translatable(
				"message.portable_radar.emf_not_enough_money",
				EMF_COST,
				MoneyManager.getBalance(player)
			), true);
			return;
		}

		int stalledEngines = 0;
		int disabledRadars = 0;
		// Compared by identity so each vehicle is processed and counted once even when several
		// entities resolve to it.
		Set<EntityVehicleF_Physics> processedVehicles = Collections.newSetFromMap(new IdentityHashMap<>());

		for (Entity entity : level.getAllEntities()) {
			EntityVehicleF_Physics vehicle = VehicleMounts.getVehicle(entity);
			if (vehicle == null || !processedVehicles.add(vehicle)) {
				continue;
			}

			// Only engines running at this moment are stalled and counted.
			for (PartEngine engine : vehicle.engines) {
				if (engine.running) {
					engine.stallEngine(PacketPartEngine.Signal.INACTIVE);
					stalledEngines++;
				}
			}

			// These flags are cleared on every vehicle, including ones that had no running engine.
			vehicle.enginesOn = false;
			vehicle.enginesStarting = false;
			vehicle.enginesRunning = false;
			// Radars are only counted here; the blackout itself comes from the broadcast below.
			if (VehicleMounts.hasRadarDishPart(vehicle)) {
				disabledRadars++;
			}
		}

		player.displayClientMessage(Component.translatable(
			"message.portable_radar.emf_fired",
			stalledEngines,
			disabledRadars,
			EMF_DISABLED_TICKS / 20
		), true);
		// Every connected player, the sender included, gets the 15-second blackout.
		PacketDistributor.sendToAllPlayers(new RadarDisabledPayload(EMF_DISABLED_TICKS / 20));
	}

	/**
	 * Client side: passes the length to the client's R1Settings, which can only extend an active
	 * blackout, then tells the local player.
	 */
	private static void handleRadarDisabled(RadarDisabledPayload payload, IPayloadContext context) {
		R1Settings.disableRadarForSeconds(payload.seconds());
		if (context.player() != null) {
			context.player().displayClientMessage(Component.translatable("message.portable_radar.radar_disabled_by_emp", payload.seconds()), true);
		}
	}

	private static void handleCreatePhoto(CreatePhotoPayload payload, IPayloadContext context) {
		// A photo is made only for a camera use the server has seen, once.
		if (!(context.player() instanceof ServerPlayer player) || !CameraItem.PENDING_PHOTOS.remove(player.getUUID())) {
			return;
		}

		// Client values are bounded before storage: a blank name becomes clear, a path keeps its
		// first 300 characters, and a value of 1234567.6 rounds to 1234568 then clamps to 999999
		// while -3.2 becomes 0.
		String weatherName = payload.weatherName().isBlank() ? "clear" : payload.weatherName();
		String photoPath = payload.photoPath().length() > 300 ? payload.photoPath().substring(0, 300) : payload.photoPath();
		int value = Math.max(0, Math.min(999999, (int) Math.round(payload.value())));
		int baseScore = Math.max(0, Math.min(999999, (int) Math.round(payload.baseScore())));
		int exposureSeconds = Math.max(0, Math.min(999999, payload.exposureSeconds()));
		// The multiplier is held between 1 and 999 before being stored as two-decimal text, so 0.5
		// is saved as 1.
		String multiplier = String.format("%.2f", Math.max(1.0, Math.min(999.0, payload.multiplier())));
		ItemStack photo = new ItemStack(PortableRadar.WEATHER_PHOTO.get());
		CustomData.update(DataComponents.CUSTOM_DATA, photo, tag -> {
			tag.putString("WeatherName", weatherName);
			tag.putInt("PhotoValue", value);
			tag.putInt("BaseScore", baseScore);
			tag.putString("Multiplier", multiplier);
			tag.putInt("ExposureSeconds", exposureSeconds);
			tag.putString("PhotoPath", photoPath);
		});

		// When the inventory cannot take the stack, it is dropped at the player instead of being
		// lost.
		if (!player.getInventory().add(photo)) {
			player.drop(photo, false);
		}

		player.displayClientMessage(Component.translatable("message.portable_radar.camera_photo_item", value), true);
	}

	/**
	 * Has no fields; the unit codec writes no bytes and decodes to one shared instance.
	 */
	public record TriggerEmfPayload() implements CustomPacketPayload {
		public static final Type<TriggerEmfPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("portable_radar", "trigger_emf"));
		public static final StreamCodec<RegistryFriendlyByteBuf, TriggerEmfPayload> STREAM_CODEC = StreamCodec.unit(new TriggerEmfPayload());

		@Override
		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}
	}

	public record RadarDisabledPayload(int seconds) implements CustomPacketPayload {
		public static final Type<RadarDisabledPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("portable_radar", "radar_disabled"));
		/**
		 * The blackout length travels in seconds as a variable-length int.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, RadarDisabledPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT,
			RadarDisabledPayload::seconds,
			RadarDisabledPayload::new
		);

		@Override
		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}
	}

	public record CreatePhotoPayload(String weatherName, double value, double baseScore, double multiplier, int exposureSeconds, String photoPath) implements CustomPacketPayload {
		public static final Type<CreatePhotoPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("portable_radar", "create_photo"));
		/**
		 * Fields are written and read in this order, matching the constructor's arguments.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, CreatePhotoPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8,
			CreatePhotoPayload::weatherName,
			ByteBufCodecs.DOUBLE,
			CreatePhotoPayload::value,
			ByteBufCodecs.DOUBLE,
			CreatePhotoPayload::baseScore,
			ByteBufCodecs.DOUBLE,
			CreatePhotoPayload::multiplier,
			ByteBufCodecs.VAR_INT,
			CreatePhotoPayload::exposureSeconds,
			ByteBufCodecs.STRING_UTF8,
			CreatePhotoPayload::photoPath,
			CreatePhotoPayload::new
		);

		@Override
		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}
	}
}
