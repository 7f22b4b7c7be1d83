// Stand-in for Minecraft's Biome: the one plain biome the host's level has.
package net.minecraft.world.level.biome;

public class Biome {
}
