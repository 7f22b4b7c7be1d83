/*
 * Holds two server toggles in static fields, trader auto-spawn off and EMF on by default, so they
 * reset whenever the game restarts; each toggle flips its flag and returns the new value.
 */
package com.bribenex.portableradar;

public final class PumpConfig {
	private static boolean traderAutoSpawnEnabled = false;
	private static boolean emfEnabled = true;

	private PumpConfig() {
	}

	public static boolean traderAutoSpawnEnabled() {
		return traderAutoSpawnEnabled;
	}

	public static boolean emfEnabled() {
		return emfEnabled;
	}

	public static boolean toggleTraderAutoSpawn() {
		traderAutoSpawnEnabled = !traderAutoSpawnEnabled;
		return traderAutoSpawnEnabled;
	}

	public static boolean toggleEmf() {
		emfEnabled = !emfEnabled;
		return emfEnabled;
	}
}
