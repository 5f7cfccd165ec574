// Stand-in for Minecraft 1.20.1: a ray to trace through the blocks of a level.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;

    /** The stand-in's blocks are full cubes and it has no fluids, so the block and fluid modes change nothing. */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    /** getFrom. */
    public Vec3 m_45702_() {
        return from;
    }

    /** getTo. */
    public Vec3 m_45693_() {
        return to;
    }

    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER
    }
}
