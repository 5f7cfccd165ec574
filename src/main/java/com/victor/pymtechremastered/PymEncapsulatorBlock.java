/*
 * Encapsulator-type machine block that adds a drifting particle above its top face while its LIT
 * state is true.
 */
package com.victor.pymtechremastered;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class PymEncapsulatorBlock extends PymMachineBlock {
    public PymEncapsulatorBlock(BlockBehaviour.Properties props) { super(props, PymMachineType.ENCAPSULATOR); }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Unlit blocks spawn no particles.
        if (!state.m_61143_(LIT)) return;

        // Occasional particle drifting up from the top of the block while it is lit.
        double x = pos.m_123341_() + .5D;
        double y = pos.m_123342_() + 1.04D;
        double z = pos.m_123343_() + .5D;
        // The random boolean halves the rate; each particle lands within 0.125 of centre across
        // and up to 0.12 above y + 1.04, and moves upward at 0.012.
        if (random.m_188499_()) {
            level.m_7106_(ParticleTypes.f_123810_,
                    x + (random.m_188500_() - 0.5D) * 0.25D,
                    y + random.m_188500_() * 0.12D,
                    z + (random.m_188500_() - 0.5D) * 0.25D,
                    0.0D,
                    0.012D,
                    0.0D);
        }
    }
}
