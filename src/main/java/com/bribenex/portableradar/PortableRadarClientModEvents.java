/*
 * Client-only mod-bus hooks that run during client startup. They register the keypad key mapping,
 * the photo trader's entity renderer, and the screen used for the trader menu.
 */
package com.bribenex.portableradar;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = PortableRadar.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class PortableRadarClientModEvents {
    private PortableRadarClientModEvents() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(PortableRadarClient.OPEN_KEYPAD_KEY);
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(PortableRadar.PHOTO_TRADER_ENTITY.get(), PhotoTraderRenderer::new);
    }

    @SubscribeEvent
    public static void registerMenuScreens(RegisterMenuScreensEvent event) {
        // Binds the menu type to PhotoTraderScreen, so a trader menu opened on the client gets
        // this screen; without a binding, no screen is shown for it.
        event.register(PortableRadar.PHOTO_TRADER_MENU.get(), (menu, inventory, title) ->
                new PhotoTraderScreen(menu, inventory, title));
    }
}
