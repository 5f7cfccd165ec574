/*
 * Base block for the machines: its state stores a facing direction and a lit flag, it gives off
 * light 8 while lit, and it creates a PymMachineBlockEntity. Using the block on the server opens
 * that block entity's menu, and replacing it with a different block drops the contents first.
 * Server levels tick through PymMachineBlockEntity.serverTick, and client levels get no ticker.
 */
package com.victor.pymtechremastered;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class PymMachineBlock extends BaseEntityBlock {
    /**
     * Both properties must be added in the state builder override below, or setting them on the
     * default and placement states would throw.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_; public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    private final PymMachineType type;
    /**
     * The light level is read from the state, 8 when LIT and 0 otherwise; the default state faces
     * north and is unlit.
     */
    public PymMachineBlock(BlockBehaviour.Properties props, PymMachineType type) { super(props.m_60953_(state -> state.m_61143_(LIT) ? 8 : 0)); this.type=type; m_49959_(f_49792_.m_61090_().m_61124_(FACING,Direction.NORTH).m_61124_(LIT,false)); }
    public PymMachineType machineType() { return type; }
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING, LIT); }
    /**
     * Faces opposite to the placer's horizontal looking direction, so the front turns toward the
     * player.
     */
    @Override @Nullable public BlockState m_5573_(BlockPlaceContext ctx) { return m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_()).m_61124_(LIT,false); }
    @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // A menu opens only on the server, and only when the block entity is a MenuProvider and
        // the player is a ServerPlayer.
        if (!level.f_46443_ && level.m_7702_(pos) instanceof MenuProvider provider && player instanceof ServerPlayer sp) NetworkHooks.openScreen(sp, provider, pos);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // A state change within the same block, such as LIT toggling, skips everything including
        // super; only a change to another block drops the inventory and notifies neighbours before
        // super runs.
        if (!state.m_60713_(newState.m_60734_())) { if (level.m_7702_(pos) instanceof PymMachineBlockEntity be) { Containers.m_19002_(level,pos,be); level.m_46717_(pos,this); } super.m_6810_(state,level,pos,newState,moved); }
    }

    @Nullable @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new PymMachineBlockEntity(pos, state); }
    @Nullable @Override public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Client levels get no ticker.
        if (level.f_46443_) return null;
        // A ticker is returned only for the PYM_MACHINES type.
        return m_152132_(blockEntityType, ModBlockEntities.PYM_MACHINES.get(), (tickLevel,tickPos,tickState,tickEntity) -> PymMachineBlockEntity.serverTick(tickLevel,tickPos,tickState,tickEntity));
    }
}
