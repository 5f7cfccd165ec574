// Stand-in for Minecraft 1.20.1: the vanilla blocks the stand-in needs (air where nothing is placed; stone for tests).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_()); // AIR
    public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.5F).m_60999_()); // STONE
}
