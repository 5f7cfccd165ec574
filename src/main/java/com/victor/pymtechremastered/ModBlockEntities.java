/*
 * Registers one block entity type under pymremastered, shared by the synthesizer, stabilizer and
 * encapsulator, each creating a PymMachineBlockEntity. The supplier fetches the three blocks from
 * ModBlocks only when the registry fires, so those blocks must already be registered.
 */
package com.victor.pymtechremastered;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTER =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "pymremastered");

    public static final RegistryObject<BlockEntityType<PymMachineBlockEntity>> PYM_MACHINES =
            REGISTER.register("pym_machines", () -> BlockEntityType.Builder.m_155273_(PymMachineBlockEntity::new,
                    ModBlocks.PYM_SYNTHESIZER.get(), ModBlocks.PYM_STABILIZER.get(), ModBlocks.PYM_ENCAPSULATOR.get()).m_58966_(null));

    private ModBlockEntities() {}
}
