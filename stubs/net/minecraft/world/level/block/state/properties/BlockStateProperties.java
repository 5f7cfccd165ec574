// Stand-in for Minecraft 1.20.1: the vanilla block state properties the mod uses.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156018_("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST); // HORIZONTAL_FACING
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit"); // LIT
}
