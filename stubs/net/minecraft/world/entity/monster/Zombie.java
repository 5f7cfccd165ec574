// Stand-in for Minecraft 1.20.1: the zombie, a hostile mob the host can spawn.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class Zombie extends Mob implements Enemy {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return 1.74F;
    }
}
