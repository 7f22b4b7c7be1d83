/*
 * Maps Minecraft entities to transport-simulator vehicles and finds radar dish parts on those
 * vehicles. getInternalIvEntity reads a private "entity" field from two builder classes matched by
 * exact class name, and caches each Field after its first lookup. getVehicle and isVehicleEntity
 * build on that lookup, and findVehicleEntity scans every server entity for the builder that wraps
 * a given vehicle. Radar dish detection walks a vehicle's parts and checks each part's placement
 * definition.
 */
package com.bribenex.portableradar;

import java.lang.reflect.Field;

import minecrafttransportsimulator.entities.instances.APart;
import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import minecrafttransportsimulator.jsondefs.JSONPartDefinition;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class VehicleMounts {
    /**
     * Both start null and are filled the first time an entity of the matching builder class is
     * seen, then reused for every later read.
     */
    private static Field existingEntityField;
    private static Field linkedSeatEntityField;

    private VehicleMounts() {}

    /**
     * A vehicle is returned as is, and a part yields the vehicle it sits on, which may itself be
     * null; a non-builder entity or a failed reflective read gives null.
     */
    public static EntityVehicleF_Physics getVehicle(Entity entity) {
        try {
            Object internal = getInternalIvEntity(entity);
            if (internal instanceof EntityVehicleF_Physics vehicle) {
                return vehicle;
            }
            if (internal instanceof APart part) {
                return part.vehicleOn;
            }
            return null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    // Reads the wrapped transport-simulator entity from its Minecraft builder entity via reflection.
    private static Object getInternalIvEntity(Entity entity) throws ReflectiveOperationException {
        String className = entity.getClass().getName();
        // The match is on the exact runtime class name, so a subclass of either builder falls
        // through and yields null.
        if ("mcinterface1211.BuilderEntityExisting".equals(className)) {
            if (existingEntityField == null) {
                existingEntityField = entity.getClass().getDeclaredField("entity");
                existingEntityField.setAccessible(true);
            }
            return existingEntityField.get(entity);
        }
        if ("mcinterface1211.BuilderEntityLinkedSeat".equals(className)) {
            if (linkedSeatEntityField == null) {
                linkedSeatEntityField = entity.getClass().getDeclaredField("entity");
                linkedSeatEntityField.setAccessible(true);
            }
            return linkedSeatEntityField.get(entity);
        }
        return null;
    }

    public static boolean hasRadarDishPart(EntityVehicleF_Physics vehicle) {
        return getRadarDishPart(vehicle) != null;
    }

    public static APart getRadarDishPart(EntityVehicleF_Physics vehicle) {
        // The first matching part in allParts iteration order wins, so any further dish parts are
        // never returned.
        for (APart part : vehicle.allParts) {
            if (isRadarDishSlot(part.placementDefinition)) {
                return part;
            }
        }
        return null;
    }

    /**
     * For example, types containing "generic" with customTypes containing "radar_dish" matches,
     * while types of only "engine" or a null customTypes list is rejected.
     */
    public static boolean isRadarDishSlot(JSONPartDefinition definition) {
        return definition != null
                && definition.types != null
                && definition.types.contains("generic")
                && definition.customTypes != null
                && definition.customTypes.contains("radar_dish");
    }

    public static Entity findVehicleEntity(Level level, EntityVehicleF_Physics vehicle) {
        // Only a ServerLevel offers getAllEntities here, so a client-side level always yields
        // null.
        if (!(level instanceof ServerLevel serverLevel)) {
            return null;
        }
        for (Entity entity : serverLevel.getAllEntities()) {
            // The comparison is by reference, and the isVehicleEntity check skips seats and parts
            // that also resolve to this vehicle, so only the builder wrapping the vehicle itself
            // is returned.
            if (getVehicle(entity) == vehicle && isVehicleEntity(entity)) {
                return entity;
            }
        }
        return null;
    }

    public static boolean isVehicleEntity(Entity entity) {
        try {
            return getInternalIvEntity(entity) instanceof EntityVehicleF_Physics;
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }
}
