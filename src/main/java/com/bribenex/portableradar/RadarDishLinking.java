/*
 * Links a held portable radar to a radar dish found near the right-clicked block. The link is
 * stored on the stack on the server, which then notifies the player.
 */
package com.bribenex.portableradar;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "portable_radar")
public final class RadarDishLinking {
	private RadarDishLinking() {
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		if (!event.getItemStack().is(PortableRadar.PORTABLE_RADAR.get())) {
			return;
		}

		// With no dish nearby the click passes through untouched.
		var nearbyDish = PortableRadar.findNearbyDish(event.getLevel(), event.getPos(), 3, 3);
		if (nearbyDish.isEmpty()) {
			return;
		}

		if (!event.getLevel().isClientSide) {
			PortableRadar.linkToDish(event.getItemStack(), event.getLevel(), nearbyDish.get());
			event.getEntity().getInventory().setChanged();
			event.getEntity().displayClientMessage(Component.translatable("message.portable_radar.linked"), true);
		}

		// Cancelled on both sides so the clicked block's own interaction does not run; the client
		// reports success while only the server links.
		event.setCancellationResult(InteractionResult.sidedSuccess(event.getLevel().isClientSide));
		event.setCanceled(true);
	}
}
