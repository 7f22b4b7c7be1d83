/*
 * Keeps radar and scoreboard settings as static state: a money-scoreboard flag, a radar-dish
 * requirement flag, a radar radius held between 100 and 1,000,000, and a wall-clock time until
 * which the radar is blacked out.
 */
package com.bribenex.portableradar;

public final class R1Settings {
	public static final int DEFAULT_RADAR_RADIUS = 5000;
	public static final int MIN_RADAR_RADIUS = 100;
	public static final int MAX_RADAR_RADIUS = 1_000_000;

	private static boolean showMoneyScoreboard = true;
	private static boolean requireRadarDish = true;
	private static int radarRadius = DEFAULT_RADAR_RADIUS;
	private static long radarDisabledUntilMillis;

	private R1Settings() {
	}

	public static boolean showMoneyScoreboard() {
		return showMoneyScoreboard;
	}

	public static boolean toggleMoneyScoreboard() {
		showMoneyScoreboard = !showMoneyScoreboard;
		return showMoneyScoreboard;
	}

	public static void setMoneyScoreboard(boolean enabled) {
		showMoneyScoreboard = enabled;
	}

	public static boolean requireRadarDish() {
		return requireRadarDish;
	}

	public static boolean toggleRequireRadarDish() {
		requireRadarDish = !requireRadarDish;
		return requireRadarDish;
	}

	public static int radarRadius() {
		return radarRadius;
	}

	public static int setRadarRadius(int radius) {
		// Example: from 200, adjustRadarRadius(-500) asks for -300, which is clamped to 100.
		radarRadius = Math.max(MIN_RADAR_RADIUS, Math.min(MAX_RADAR_RADIUS, radius));
		return radarRadius;
	}

	public static int adjustRadarRadius(int delta) {
		return setRadarRadius(radarRadius + delta);
	}

	/**
	 * Squared as a double because 1,000,000 squared exceeds the int range.
	 */
	public static double radarRadiusSquared() {
		double radius = radarRadius;
		return radius * radius;
	}

	public static void disableRadarForSeconds(int seconds) {
		// Taking the max means a shorter blackout never cuts an active longer one short; negative
		// seconds count as 0.
		radarDisabledUntilMillis = Math.max(radarDisabledUntilMillis, System.currentTimeMillis() + Math.max(0, seconds) * 1000L);
	}

	public static boolean radarDisabledByEmp() {
		return System.currentTimeMillis() < radarDisabledUntilMillis;
	}

	public static int radarDisabledSecondsRemaining() {
		long remaining = radarDisabledUntilMillis - System.currentTimeMillis();
		// Rounded up, so 1,500 ms left shows as 2 seconds, and 0 appears only once the blackout
		// has ended.
		return remaining <= 0 ? 0 : (int) Math.ceil(remaining / 1000.0);
	}
}
