// Stand-in for NeoForge's ComputeFovModifierEvent: the field of view being worked out.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class ComputeFovModifierEvent extends Event {
}
