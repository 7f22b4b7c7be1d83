// Stand-in for the vehicle mod's BuilderEntityExisting: the game entity wrapping a vehicle.
package mcinterface1211;

import minecrafttransportsimulator.entities.instances.EntityVehicleF_Physics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class BuilderEntityExisting extends Entity {
    private final EntityVehicleF_Physics entity;

    public BuilderEntityExisting(Level level, EntityVehicleF_Physics entity) {
        super(null, level);
        this.entity = entity;
    }
}
