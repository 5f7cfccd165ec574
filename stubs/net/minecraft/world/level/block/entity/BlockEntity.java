// Stand-in for Minecraft 1.20.1: the extra data a block keeps at a position (an inventory, progress...).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_; // level
    private final BlockPos pos;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.pos = pos;
        this.blockState = state;
    }

    /** setLevel (the level does it when it makes the block entity). */
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    /** getBlockPos. */
    public BlockPos m_58899_() {
        return pos;
    }

    /** getBlockState. */
    public BlockState m_58900_() {
        return blockState;
    }

    /** setBlockState. */
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    /** getType. */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    /** setChanged: marks the chunk for saving in vanilla; the stand-in saves only when asked. */
    public void m_6596_() {
    }

    /** saveAdditional: subclasses write their data. */
    protected void m_183515_(CompoundTag tag) {
    }

    /** load: subclasses read their data. */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveWithoutMetadata (host-facing): a new tag with the block entity's data. */
    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
