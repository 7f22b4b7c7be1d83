// Stand-in for the weather mod's Storm: where it is, its wind, stage, type, rain and tornado.
package dev.protomanly.pmweather.weather;

import net.minecraft.world.phys.Vec3;

public class Storm {
    public boolean dead;
    public Vec3 position;
    public double windspeed;
    public int stage;
    public StormType stormType;
    private final boolean precipitation;
    private final boolean tornadic;

    public Storm(Vec3 position, double windspeed, int stage, StormType stormType, boolean precipitation, boolean tornadic) {
        this.position = position;
        this.windspeed = windspeed;
        this.stage = stage;
        this.stormType = stormType;
        this.precipitation = precipitation;
        this.tornadic = tornadic;
    }

    public boolean hasRadarRepresentation() {
        return true;
    }

    public boolean hasPrecipitation() {
        return precipitation;
    }

    public boolean isTornadic() {
        return tornadic;
    }
}
