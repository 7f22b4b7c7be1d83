// Stand-in for the weather mod's storm type: its id.
package dev.protomanly.pmweather.weather;

public record StormType(String getId) {
}
