/*
 * Starts a game and checks that the mod's block, items, entity, menu, creative tab and network
 * payloads are registered under the portable_radar namespace. Lookups go through the game's
 * built-in registries by id, and payloads through the registrar's server-bound and client-bound
 * maps.
 */
package com.bribenex.portableradar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoadingTest extends ConsoleTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("portable_radar", path);
    }

    @Test
    void theHostLoadsEverythingTheModRegisters() {
        assertEquals(PortableRadar.RADAR_DISH_BLOCK.get(), BuiltInRegistries.BLOCK.get(id("radar_dish")));
        // Looking each id up and getting the same id back shows the item is registered and not the
        // registry's default entry.
        for (String item : List.of("portable_radar", "radar_dish", "camera", "weather_photo", "cash", "photo_trader_spawn_egg", "photo_trader")) {
            assertEquals(id(item), BuiltInRegistries.ITEM.getKey(BuiltInRegistries.ITEM.get(id(item))));
        }
        assertEquals(PortableRadar.PHOTO_TRADER_ENTITY.get(), BuiltInRegistries.ENTITY_TYPE.get(id("photo_trader")));
        assertEquals(PortableRadar.PHOTO_TRADER_MENU.get(), BuiltInRegistries.MENU.get(id("photo_trader")));
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id("r1_tornado_radars_and_cameras"));
        assertEquals("R1 Tornado Radars and Cameras", tab.getDisplayName().getString());
        // The tab lists five items in this order; weather_photo and photo_trader are not among
        // them.
        assertEquals(List.of("portable_radar", "radar_dish", "camera", "photo_trader_spawn_egg", "cash"),
                tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
        // Two payloads go to the server and one to the client.
        assertEquals(Set.of(id("trigger_emf"), id("create_photo")), PayloadRegistrar.TO_SERVER.keySet());
        assertEquals(Set.of(id("radar_disabled")), PayloadRegistrar.TO_CLIENT.keySet());
    }
}
