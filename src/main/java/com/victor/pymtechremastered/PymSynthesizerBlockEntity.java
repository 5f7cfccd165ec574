/*
 * Runs a four-slot processing machine. Each server tick, serverTick asks canProcess whether the
 * input slot holds the compound, whether fuel is present when a cycle starts, and whether both
 * output stacks can take two more items. While that holds, progress counts up to PROCESS_TIME, and
 * then finishProcess turns one input into two shrink and two grow particles. The items list and
 * progress are shared by serverTick, the Container methods, the ContainerData view read by the
 * menu, and the save and load methods.
 */
package com.victor.pymtechremastered;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PymSynthesizerBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int INPUT = 0;
    public static final int FUEL = 1;
    public static final int RED_OUTPUT = 2;
    public static final int BLUE_OUTPUT = 3;
    public static final int PROCESS_TIME = 160;

    /**
     * Indices follow the constants INPUT, FUEL, RED_OUTPUT and BLUE_OUTPUT, and the list size
     * stays fixed at 4.
     */
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private int progress;

    /**
     * Index 0 is the live progress and index 1 the constant cycle length; only progress can be
     * written, and the count of 2 matches the menu's SimpleContainerData(2).
     */
    public final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            if (index == 0) return progress;
            if (index == 1) return PROCESS_TIME;
            return 0;
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) progress = value;
        }

        @Override
        public int m_6499_() {
            return 2;
        }
    };

    public PymSynthesizerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PYM_MACHINES.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, PymSynthesizerBlockEntity blockEntity) {
        // Both values are taken before anything changes this tick, so wasLit can be compared with
        // the lit state afterwards.
        boolean canProcess = blockEntity.canProcess();
        boolean wasLit = blockEntity.progress > 0;

        if (canProcess) {
            // One piece of fuel is consumed at the start of each cycle.
            if (blockEntity.progress == 0) {
                blockEntity.items.get(FUEL).m_41774_(1);
                blockEntity.m_6596_();
            }

            blockEntity.progress++;
            // With PROCESS_TIME 160, the 160th qualifying tick finishes the cycle; resetting to 0
            // makes the next tick start a new cycle and take new fuel.
            if (blockEntity.progress >= PROCESS_TIME) {
                blockEntity.finishProcess();
                blockEntity.progress = 0;
                level.m_46796_(2005, pos.m_7494_(), 0);
            }
        } else if (blockEntity.progress > 0 && !blockEntity.hasValidInput()) {
            blockEntity.progress = 0;
        }

        boolean isLit = blockEntity.progress > 0;
        // The block state is rewritten only when LIT differs, not on every tick.
        if (state.m_61143_(PymSynthesizerBlock.LIT) != isLit) {
            level.m_7731_(pos, state.m_61124_(PymSynthesizerBlock.LIT, isLit), 3);
        }

        if (wasLit != isLit) {
            blockEntity.m_6596_();
        }
    }

    private boolean hasValidInput() {
        return items.get(INPUT).m_150930_(ModItems.PYM_COMPOUND.get());
    }

    private boolean canProcess() {
        if (!hasValidInput()) return false;
        if (progress == 0 && !items.get(FUEL).m_150930_(Items.f_42451_)) return false;
        // Both outputs must have room, so one full output stops the whole machine.
        return canFit(items.get(RED_OUTPUT), ModItems.SHRINK_PARTICLES.get().m_7968_(), 2)
                && canFit(items.get(BLUE_OUTPUT), ModItems.GROW_PARTICLES.get().m_7968_(), 2);
    }

    /**
     * An empty slot always fits; otherwise the kinds must match and the sum must stay within the
     * stack's limit, e.g. 63 + 2 = 65 > 64 fails, so the machine stalls instead of overflowing.
     */
    private static boolean canFit(ItemStack output, ItemStack result, int count) {
        if (output.m_41619_()) return true;
        return ItemStack.m_150942_(output, result) && output.m_41613_() + count <= output.m_41741_();
    }

    private void finishProcess() {
        items.get(INPUT).m_41774_(1);
        addOutput(RED_OUTPUT, new ItemStack(ModItems.SHRINK_PARTICLES.get(), 2));
        addOutput(BLUE_OUTPUT, new ItemStack(ModItems.GROW_PARTICLES.get(), 2));
        m_6596_();
    }

    /**
     * An empty slot takes the result stack itself, otherwise the stored stack grows by its count;
     * room was already checked by canFit.
     */
    private void addOutput(int slot, ItemStack result) {
        ItemStack output = items.get(slot);
        if (output.m_41619_()) {
            items.set(slot, result);
        } else {
            output.m_41769_(result.m_41613_());
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("Progress", progress);
    }

    /**
     * Reads back exactly what the save method writes: the slot list, then the "Progress" int.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ContainerHelper.m_18980_(tag, items);
        progress = tag.m_128451_("Progress");
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("container.pymremastered.pym_synthesizer");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new PymSynthesizerMenu(id, inventory, this, data);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ContainerHelper.m_18969_(items, slot, amount);
        if (!result.m_41619_()) m_6596_();
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    /**
     * The stack is stored first and then clamped, which works because the list holds the same
     * object.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        if (stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        return Container.m_272074_(this, player);
    }

    @Override
    public void m_6211_() {
        items.clear();
        m_6596_();
    }

    /**
     * Only the input and fuel items are accepted, and output slots refuse everything.
     */
    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        if (slot == INPUT) return stack.m_150930_(ModItems.PYM_COMPOUND.get());
        if (slot == FUEL) return stack.m_150930_(Items.f_42451_);
        return false;
    }
}
