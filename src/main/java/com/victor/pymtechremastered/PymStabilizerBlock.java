/*
 * While the block's LIT state is on, each call spawns one red and one blue dust particle just
 * above the block's centre, both drifting slowly upward.
 */
package com.victor.pymtechremastered;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class PymStabilizerBlock extends PymMachineBlock {
    public PymStabilizerBlock(BlockBehaviour.Properties properties) {
        super(properties, PymMachineType.STABILIZER);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Unlit blocks spawn nothing.
        if (!state.m_61143_(LIT)) return;
        double x = pos.m_123341_() + 0.5D;
        // Worked heights: base 1.02 plus 0.04 puts red at 1.06 and base plus 0.08 puts blue at
        // 1.10 above the block origin, so blue sits slightly higher.
        double y = pos.m_123342_() + 1.02D;
        double z = pos.m_123343_() + 0.5D;
        // Horizontal offset is (r - 0.5) * 0.30 on each axis; a draw of 0.9 shifts the particle by
        // +0.12.
        level.m_7106_(new DustParticleOptions(new Vector3f(1.0F, 0.05F, 0.05F), 1.0F),
                x + (random.m_188500_() - 0.5D) * 0.30D, y + 0.04D,
                z + (random.m_188500_() - 0.5D) * 0.30D, 0.0D, 0.010D, 0.0D);
        level.m_7106_(new DustParticleOptions(new Vector3f(0.05F, 0.35F, 1.0F), 1.0F),
                x + (random.m_188500_() - 0.5D) * 0.30D, y + 0.08D,
                z + (random.m_188500_() - 0.5D) * 0.30D, 0.0D, 0.010D, 0.0D);
    }
}
