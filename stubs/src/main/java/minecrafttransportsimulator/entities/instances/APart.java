// Stand-in for the vehicle mod's APart: a part on a vehicle, in a slot.
package minecrafttransportsimulator.entities.instances;

import minecrafttransportsimulator.jsondefs.JSONPartDefinition;

public class APart {
    public final EntityVehicleF_Physics vehicleOn;
    public final JSONPartDefinition placementDefinition;

    public APart(EntityVehicleF_Physics vehicleOn, JSONPartDefinition placementDefinition) {
        this.vehicleOn = vehicleOn;
        this.placementDefinition = placementDefinition;
        vehicleOn.allParts.add(this);
    }
}
