// Stand-in for Minecraft 1.20.1: a mob's navigation; keeps the entity it is sent to and the speed (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** moveTo(entity, speed): heads for the entity. */
    public boolean m_5624_(Entity entity, double speed) {
        this.targetEntity = entity;
        this.speedModifier = speed;
        return true;
    }

    /** stop. */
    public void m_26573_() {
        this.targetEntity = null;
        this.speedModifier = 0.0D;
    }

    /** Host-facing: the entity the mob is heading for, or null. */
    public Entity getTargetEntity() {
        return targetEntity;
    }

}
