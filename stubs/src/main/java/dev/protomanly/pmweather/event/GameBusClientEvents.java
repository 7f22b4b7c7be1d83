// Stand-in for the weather mod's GameBusClientEvents: the client's weather.
package dev.protomanly.pmweather.event;

import dev.protomanly.pmweather.weather.WeatherHandler;

public final class GameBusClientEvents {
    public static WeatherHandler weatherHandler;

    private GameBusClientEvents() {
    }
}
