// Stand-in for NeoForge's ModContainer: the loaded mod as the host knows it.
package net.neoforged.fml;

public class ModContainer {
}
