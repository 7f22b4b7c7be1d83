// Stand-in for the vehicle mod's PacketPartEngine: engine state signals.
package minecrafttransportsimulator.packets.instances;

public class PacketPartEngine {
    public enum Signal {
        INACTIVE
    }
}
