// Stand-in for NeoForge's InputEvent: a use or attack key press, before the game acts on it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
        private final boolean useItem;
        private final InteractionHand hand;
        private boolean swingHand = true;

        public InteractionKeyMappingTriggered(boolean useItem, InteractionHand hand) {
            this.useItem = useItem;
            this.hand = hand;
        }

        public boolean isUseItem() {
            return useItem;
        }

        public InteractionHand getHand() {
            return hand;
        }

        /**
         * The flag is stored but never read here, while NeoForge's shouldSwingHand reports it back
         * to the game.
         */
        public void setSwingHand(boolean swingHand) {
            this.swingHand = swingHand;
        }
    }
}
