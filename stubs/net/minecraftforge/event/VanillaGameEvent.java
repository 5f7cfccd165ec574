// Stand-in for Forge 47: posted when a game event (a step, a block change...) happens; canceled, nothing hears it.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Event;

public class VanillaGameEvent extends Event {
    private final GameEvent vanillaEvent;
    private final Entity cause;

    /** level and position are where it happened; the mod reads only the event and its cause. */
    public VanillaGameEvent(Level level, GameEvent vanillaEvent, Vec3 position, Entity cause) {
        this.vanillaEvent = vanillaEvent;
        this.cause = cause;
    }

    public Entity getCause() {
        return cause;
    }

    public GameEvent getVanillaEvent() {
        return vanillaEvent;
    }
}
