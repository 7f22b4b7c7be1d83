// Stand-in for the vehicle mod's BuilderEntityLinkedSeat: the game entity of a seat part.
package mcinterface1211;

import minecrafttransportsimulator.entities.instances.APart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class BuilderEntityLinkedSeat extends Entity {
    private final APart entity;

    public BuilderEntityLinkedSeat(Level level, APart entity) {
        super(null, level);
        this.entity = entity;
    }
}
