// Stand-in for Minecraft 1.20.1: one instance of damage: its type, tags and the entities behind it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Set<TagKey<DamageType>> tags;
    private final Entity directEntity;
    private final Entity causingEntity;

    /** tags: the damage-type tags the type is in (vanilla reads them from the registry). */
    public DamageSource(DamageType type, Set<TagKey<DamageType>> tags, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.tags = tags;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** Host-facing: the damage type. */
    public DamageType type() {
        return type;
    }

    /** getEntity: the entity responsible (the attacker, the igniter...). */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** is(tag). */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
