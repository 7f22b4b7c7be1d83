// Stand-in for the vehicle mod's EntityVehicleF_Physics: a vehicle, its parts and engines.
package minecrafttransportsimulator.entities.instances;

import java.util.ArrayList;
import java.util.List;

public class EntityVehicleF_Physics {
    public final List<APart> allParts = new ArrayList<>();
    public final List<PartEngine> engines = new ArrayList<>();
    public boolean enginesOn;
    public boolean enginesStarting;
    public boolean enginesRunning;
}
