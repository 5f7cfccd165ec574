/*
 * Registers the synthesizer, stabilizer and encapsulator blocks under pymremastered, all built
 * from the same machine properties. Each entry is a supplier that runs only when the block
 * registry fires, so the fields hold RegistryObject handles and get() is only valid after
 * registration.
 */
package com.victor.pymtechremastered;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> REGISTER = DeferredRegister.create(ForgeRegistries.BLOCKS, "pymremastered");

    /**
     * Builds a new Properties object on every call, so the three machines share settings without
     * sharing one instance.
     */
    private static BlockBehaviour.Properties machineProps() {
        return BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(3.5f).m_60999_();
    }

    public static final RegistryObject<Block> PYM_SYNTHESIZER = REGISTER.register("pym_synthesizer",
            () -> new PymSynthesizerBlock(machineProps()));
    public static final RegistryObject<Block> PYM_STABILIZER = REGISTER.register("pym_stabilizer",
            () -> new PymStabilizerBlock(machineProps()));
    public static final RegistryObject<Block> PYM_ENCAPSULATOR = REGISTER.register("pym_encapsulator",
            () -> new PymEncapsulatorBlock(machineProps()));

    private ModBlocks() {}
}
