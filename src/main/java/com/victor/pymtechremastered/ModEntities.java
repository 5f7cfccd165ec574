/*
 * Registers the thrown disc entity type, pymremastered:pym_disc, built from PymDiscEntity's
 * constructor in the MISC category.
 */
package com.victor.pymtechremastered;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Registry for the mod's entities. */
public final class ModEntities {

    /**
     * Suppliers attached to this register, such as the builder below, run only once it fires, so
     * the builder calls and the final "pym_disc" string are evaluated then.
     */
    public static final DeferredRegister<EntityType<?>> REGISTER =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "pymremastered");

    /** Thrown Pym disc. */
    public static final RegistryObject<EntityType<PymDiscEntity>> PYM_DISC =
            REGISTER.register("pym_disc", () -> EntityType.Builder.<PymDiscEntity>m_20704_(
                    PymDiscEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("pym_disc"));
}
