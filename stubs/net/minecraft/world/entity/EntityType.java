// Stand-in for Minecraft 1.20.1: a kind of entity, with its factory, category and size.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    // The vanilla types the host registers under minecraft:player, armor_stand, zombie and item.
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20702_(32).m_20717_(2).m_20712_("player");
    public static final EntityType<ArmorStand> ARMOR_STAND = Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC)
            .m_20699_(0.5F, 1.975F).m_20702_(10).m_20712_("armor_stand");
    public static final EntityType<Zombie> ZOMBIE = Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER)
            .m_20699_(0.6F, 1.95F).m_20702_(8).m_20712_("zombie");
    public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC)
            .m_20699_(0.25F, 0.25F).m_20702_(6).m_20717_(20).m_20712_("item");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final double maxHealth;

    private EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions,
                       int clientTrackingRange, int updateInterval, double maxHealth) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.maxHealth = maxHealth;
    }

    /** getDimensions. */
    public EntityDimensions m_20680_() {
        return dimensions;
    }

    /** create: a new entity of this type in the level (null for types that can't be made so, like players). */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    /** Host-facing: the base max health its living entities start with. */
    public double maxHealth() {
        return maxHealth;
    }

    @Override
    public String toString() {
        Object key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? "EntityType[unregistered]" : key.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private double maxHealth = 20.0D;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized. */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** clientTrackingRange (in chunks). */
        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** updateInterval (in ticks). */
        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        /** Host-facing: the max-health attribute's base value (vanilla gets it from the type's attribute supplier). */
        public Builder<T> maxHealth(double maxHealth) {
            this.maxHealth = maxHealth;
            return this;
        }

        /** build; the id only names the type for data fixing. */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, clientTrackingRange, updateInterval, maxHealth);
        }
    }
}
