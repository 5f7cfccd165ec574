// Stand-in for Minecraft 1.20.1: a mob, with a navigation and an attack target.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final PathNavigation navigation;
    private LivingEntity target;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this, level);
    }

    /** getNavigation. */
    public PathNavigation m_21573_() {
        return navigation;
    }

    /** getTarget. */
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget. */
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }
}
