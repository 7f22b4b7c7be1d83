// Stand-in for the weather mod's WeatherHandler: the storms there are.
package dev.protomanly.pmweather.weather;

import java.util.ArrayList;
import java.util.List;

public class WeatherHandler {
    private final List<Storm> storms = new ArrayList<>();

    public List<Storm> getStorms() {
        return storms;
    }
}
