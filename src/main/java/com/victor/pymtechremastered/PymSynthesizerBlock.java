/*
 * While LIT is on, each call spawns two violet dust particles in a small cluster above the block,
 * rising slowly.
 */
package com.victor.pymtechremastered;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class PymSynthesizerBlock extends PymMachineBlock {
    public PymSynthesizerBlock(BlockBehaviour.Properties properties) {
        super(properties, PymMachineType.SYNTHESIZER);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.m_61143_(LIT)) return;
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 1.03D;
        double z = pos.m_123343_() + 0.5D;
        // One particle options object serves both spawns since colour and size never change
        // between them.
        var dust = new DustParticleOptions(new Vector3f(0.75F, 0.15F, 1.0F), 1.0F);
        for (int i = 0; i < 2; i++) {
            // Spread is (r - 0.5) * 0.35 horizontally and r * 0.12 upward from 1.03 above the
            // origin; draws of 0.2 give -0.105 and +0.024.
            level.m_7106_(dust, x + (random.m_188500_() - 0.5D) * 0.35D,
                    y + random.m_188500_() * 0.12D,
                    z + (random.m_188500_() - 0.5D) * 0.35D, 0.0D, 0.012D, 0.0D);
        }
    }
}
