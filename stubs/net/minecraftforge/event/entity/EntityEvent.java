// Stand-in for Forge 47: events about an entity.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.eventbus.api.Event;

public class EntityEvent extends Event {
    private final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    /** Posted when an entity's size is recalculated; the entity takes the new size and eye height. */
    public static class Size extends EntityEvent {
        private final Pose pose;
        private final EntityDimensions oldSize;
        private final float oldEyeHeight;
        private EntityDimensions newSize;
        private float newEyeHeight;

        public Size(Entity entity, Pose pose, EntityDimensions oldSize, float oldEyeHeight) {
            super(entity);
            this.pose = pose;
            this.oldSize = oldSize;
            this.oldEyeHeight = oldEyeHeight;
            this.newSize = oldSize;
            this.newEyeHeight = oldEyeHeight;
        }

        public float getOldEyeHeight() {
            return oldEyeHeight;
        }

        public EntityDimensions getNewSize() {
            return newSize;
        }

        public float getNewEyeHeight() {
            return newEyeHeight;
        }

        /** updateEyeHeight: the eye height follows the new size (0.85 of its height). */
        public void setNewSize(EntityDimensions size, boolean updateEyeHeight) {
            this.newSize = size;
            if (updateEyeHeight) this.newEyeHeight = 0.85F * size.f_20378_;
        }

        public void setNewEyeHeight(float eyeHeight) {
            this.newEyeHeight = eyeHeight;
        }
    }
}
