// Stand-in for the vehicle mod's PartEngine: an engine that runs until stalled.
package minecrafttransportsimulator.entities.instances;

import minecrafttransportsimulator.jsondefs.JSONPartDefinition;
import minecrafttransportsimulator.packets.instances.PacketPartEngine;

public class PartEngine extends APart {
    public boolean running;

    public PartEngine(EntityVehicleF_Physics vehicleOn, JSONPartDefinition placementDefinition) {
        super(vehicleOn, placementDefinition);
        vehicleOn.engines.add(this);
    }

    public void stallEngine(PacketPartEngine.Signal signal) {
        running = false;
    }
}
