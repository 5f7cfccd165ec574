/*
 * Runs one of three item-processing machines whose kind comes from its block, with eight slots
 * shared by all kinds. serverTick advances progress each tick while canProcess finds valid inputs
 * and room for the result. When progress reaches PROCESS_TIME it calls finishProcess, and it keeps
 * the block's LIT property matching whether work is underway. Which slots count, what they accept
 * and what comes out are chosen by switching on type in hasValidInput, resultStack, finishProcess
 * and m_7013_. Slot contents and progress are saved to and loaded from NBT, and progress, process
 * time and type ordinal reach the menu through data.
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

public class PymMachineBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Slot indices are fixed across all machine kinds, and the menu adds its slots in this same
     * order so menu and container indices line up. m_7013_ always refuses LEGACY_FUEL, and none of
     * the recipe checks in this class read it.
     */
    public static final int INPUT_1 = 0;
    public static final int INPUT_2 = 1;
    public static final int INPUT_3 = 2;
    public static final int INPUT_4 = 3;
    public static final int INPUT_5 = 4;
    public static final int LEGACY_FUEL = 5;
    public static final int OUTPUT = 6;
    public static final int OUTPUT_BLUE = 7;
    public static final int SLOT_COUNT = 8;
    /**
     * Ticks of uninterrupted valid input needed for one operation; progress climbs from 1 up to
     * this value.
     */
    public static final int PROCESS_TIME = 160;

    /**
     * Fixed at construction from the block state and never written to NBT, so a reloaded entity
     * takes its kind from the block again.
     */
    private final PymMachineType type;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(SLOT_COUNT, ItemStack.f_41583_);
    /**
     * Counts ticks of the current operation, where zero means idle; it drops back to zero whenever
     * inputs stop being valid, so partial work is lost.
     */
    private int progress;

    // Synced to the menu: 0 = progress, 1 = process time, 2 = machine type ordinal.
    public final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> PROCESS_TIME;
                case 2 -> type.ordinal();
                default -> 0;
            };
        }

        // Only index 0 accepts writes, so the receiving copy of progress can be updated; process
        // time and type are derived and ignore writes.
        @Override
        public void m_8050_(int index, int value) {
            if (index == 0) {
                progress = value;
            }
        }

        @Override
        public int m_6499_() {
            // Matches the three indices handled in m_6413_ and the three values the menu
            // registers.
            return 3;
        }
    };

    public PymMachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PYM_MACHINES.get(), pos, state);
        // Falls back to SYNTHESIZER when the block is not a PymMachineBlock.
        this.type = state.m_60734_() instanceof PymMachineBlock machine ? machine.machineType() : PymMachineType.SYNTHESIZER;
    }

    public PymMachineType machineType() {
        return type;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, PymMachineBlockEntity be) {
        // Captured before this tick's changes so that a switch between idle and working can be
        // detected below.
        boolean wasWorking = be.progress > 0;
        if (be.canProcess()) {
            be.progress++;
            // Example: at progress 159 a valid tick makes it 160, which equals PROCESS_TIME, so
            // the outputs are produced and progress returns to 0 within the same tick.
            if (be.progress >= PROCESS_TIME) {
                be.finishProcess();
                be.progress = 0;
                level.m_46796_(2005, pos.m_7494_(), 0);
            }
        } else if (be.progress > 0) {
            be.progress = 0;
        }

        // Right after a finished operation progress is 0, so working is false for that tick and
        // LIT turns off until the next valid tick raises progress to 1.
        boolean working = be.progress > 0;
        // Writes the block state only when LIT actually differs, avoiding a block update on every
        // tick.
        if (state.m_61143_(PymMachineBlock.LIT) != working) {
            level.m_7731_(pos, state.m_61124_(PymMachineBlock.LIT, working), 3);
        }
        // m_6596_ runs on every working tick and also on the tick work stops, so the reset to zero
        // is recorded too.
        if (wasWorking != working || working) {
            be.m_6596_();
        }
    }

    /**
     * Checks ingredients only, except for STABILIZER, whose checks also cover output room.
     * SYNTHESIZER needs its specific item in each of the five inputs. ENCAPSULATOR needs either
     * particle in INPUT_1 plus an empty capsule in INPUT_2.
     */
    private boolean hasValidInput() {
        return switch (type) {
            case SYNTHESIZER -> items.get(INPUT_1).m_150930_(Items.f_42451_) && items.get(INPUT_1).m_41613_() >= 1
                    && items.get(INPUT_2).m_150930_(Items.f_151052_) && items.get(INPUT_2).m_41613_() >= 1
                    && items.get(INPUT_3).m_150930_(Items.f_151049_) && items.get(INPUT_3).m_41613_() >= 1
                    && items.get(INPUT_4).m_150930_(Items.f_42534_) && items.get(INPUT_4).m_41613_() >= 1
                    && items.get(INPUT_5).m_150930_(Items.f_42416_) && items.get(INPUT_5).m_41613_() >= 1;
            case STABILIZER -> canMakeRed() || canMakeBlue();
            case ENCAPSULATOR -> (items.get(INPUT_1).m_150930_(ModItems.SHRINK_PARTICLE.get()) || items.get(INPUT_1).m_150930_(ModItems.GROW_PARTICLE.get()))
                    && items.get(INPUT_2).m_150930_(ModItems.EMPTY_PYM_CAPSULE.get());
        };
    }

    /**
     * Red path: a compound in INPUT_1, the matching item in INPUT_2, and room in OUTPUT for two
     * shrink particles. The type test keeps this false for the other machines.
     */
    private boolean canMakeRed() {
        return type == PymMachineType.STABILIZER && items.get(INPUT_1).m_150930_(ModItems.PYM_COMPOUND.get()) && items.get(INPUT_1).m_41613_() >= 1
                && items.get(INPUT_2).m_150930_(Items.f_42451_) && items.get(INPUT_2).m_41613_() >= 1
                && outputCanAccept(OUTPUT, new ItemStack(ModItems.SHRINK_PARTICLE.get(), 2));
    }

    /**
     * Shares INPUT_1 with the red path but uses INPUT_3 and needs room in OUTPUT_BLUE for two grow
     * particles.
     */
    private boolean canMakeBlue() {
        return type == PymMachineType.STABILIZER && items.get(INPUT_1).m_150930_(ModItems.PYM_COMPOUND.get()) && items.get(INPUT_1).m_41613_() >= 1
                && items.get(INPUT_3).m_150930_(Items.f_42534_) && items.get(INPUT_3).m_41613_() >= 1
                && outputCanAccept(OUTPUT_BLUE, new ItemStack(ModItems.GROW_PARTICLE.get(), 2));
    }

    private boolean canProcess() {
        if (!hasValidInput()) {
            return false;
        }
        // STABILIZER has two outputs and no single result stack, so its room check is already done
        // inside canMakeRed and canMakeBlue.
        if (type == PymMachineType.STABILIZER) {
            return canMakeRed() || canMakeBlue();
        }

        ItemStack result = resultStack();
        return !result.m_41619_() && outputCanAccept(OUTPUT, result);
    }

    /**
     * An empty slot always accepts. Otherwise the stacks must match under m_150942_ and the total
     * must stay within the current stack's m_41741_ limit; for example, 63 plus 2 is rejected when
     * that limit is 64.
     */
    private boolean outputCanAccept(int slot, ItemStack result) {
        ItemStack current = items.get(slot);
        return current.m_41619_() || (ItemStack.m_150942_(current, result)
                && current.m_41613_() + result.m_41613_() <= current.m_41741_());
    }

    private ItemStack resultStack() {
        return switch (type) {
            case SYNTHESIZER -> new ItemStack(ModItems.PYM_COMPOUND.get(), 2);
            // Not reached from canProcess, which handles STABILIZER before calling this.
            case STABILIZER -> ItemStack.f_41583_;
            case ENCAPSULATOR -> items.get(INPUT_1).m_150930_(ModItems.SHRINK_PARTICLE.get())
                    ? new ItemStack(ModItems.SHRINK_PARTICLES.get(), 1)
                    : new ItemStack(ModItems.GROW_PARTICLES.get(), 1);
        };
    }

    /**
     * Removes inputs and adds outputs without re-checking, so it must only run after canProcess
     * returned true.
     */
    private void finishProcess() {
        switch (type) {
            case SYNTHESIZER -> {
                items.get(INPUT_1).m_41774_(1);
                items.get(INPUT_2).m_41774_(1);
                items.get(INPUT_3).m_41774_(1);
                items.get(INPUT_4).m_41774_(1);
                items.get(INPUT_5).m_41774_(1);
                addOutput(OUTPUT, new ItemStack(ModItems.PYM_COMPOUND.get(), 2));
            }
            case STABILIZER -> {
                // Both flags are read before any input is reduced, so each reflects the slots as
                // they stood when the operation finished.
                boolean red = canMakeRed();
                boolean blue = canMakeBlue();
                // Both paths run together only when INPUT_1 holds at least two compounds. With
                // exactly one, the red branch wins and the blue path waits for a later operation.
                if (red && blue && items.get(INPUT_1).m_41613_() >= 2) {
                    items.get(INPUT_1).m_41774_(2);
                    items.get(INPUT_2).m_41774_(1);
                    items.get(INPUT_3).m_41774_(1);
                    addOutput(OUTPUT, new ItemStack(ModItems.SHRINK_PARTICLE.get(), 2));
                    addOutput(OUTPUT_BLUE, new ItemStack(ModItems.GROW_PARTICLE.get(), 2));
                } else if (red) {
                    items.get(INPUT_1).m_41774_(1);
                    items.get(INPUT_2).m_41774_(1);
                    addOutput(OUTPUT, new ItemStack(ModItems.SHRINK_PARTICLE.get(), 2));
                } else if (blue) {
                    items.get(INPUT_1).m_41774_(1);
                    items.get(INPUT_3).m_41774_(1);
                    addOutput(OUTPUT_BLUE, new ItemStack(ModItems.GROW_PARTICLE.get(), 2));
                }
            }
            case ENCAPSULATOR -> {
                // Read before INPUT_1 is reduced, because taking its last item could leave the
                // slot empty and this test would then fail.
                boolean shrink = items.get(INPUT_1).m_150930_(ModItems.SHRINK_PARTICLE.get());
                items.get(INPUT_1).m_41774_(1);
                items.get(INPUT_2).m_41774_(1);
                addOutput(OUTPUT, shrink ? new ItemStack(ModItems.SHRINK_PARTICLES.get(), 1) : new ItemStack(ModItems.GROW_PARTICLES.get(), 1));
            }
        }
        m_6596_();
    }

    /**
     * An empty slot takes the passed stack object itself. Otherwise the existing stack grows by
     * the result's count, relying on outputCanAccept having already confirmed the room.
     */
    private void addOutput(int slot, ItemStack result) {
        if (items.get(slot).m_41619_()) {
            items.set(slot, result);
        } else {
            items.get(slot).m_41769_(result.m_41613_());
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        // The machine type is not stored; only slot contents and progress are written.
        tag.m_128405_("Progress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        ContainerHelper.m_18980_(tag, items);
        progress = tag.m_128451_("Progress");
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_(switch (type) {
            case SYNTHESIZER -> "container.pymremastered.pym_synthesizer";
            case STABILIZER -> "container.pymremastered.pym_stabilizer";
            case ENCAPSULATOR -> "container.pymremastered.pym_encapsulator";
        });
    }

    @Override
    @Nullable
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new PymMachineMenu(id, inventory, this, data);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        // True only when every one of the eight slots satisfies m_41619_.
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack out = ContainerHelper.m_18969_(items, slot, amount);
        // m_6596_ is called only when something was actually removed.
        if (!out.m_41619_()) {
            m_6596_();
        }
        return out;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        // The stack is stored first and then capped to m_6893_, so an oversized stack is trimmed
        // in place.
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

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        // LEGACY_FUEL refuses every stack for every machine kind.
        if (slot == LEGACY_FUEL) {
            return false;
        }
        // Mirrors the per-slot item lists in hasValidInput. Output slots and inputs a machine does
        // not use fall through to false.
        return switch (type) {
            case SYNTHESIZER -> switch (slot) {
                case INPUT_1 -> stack.m_150930_(Items.f_42451_);
                case INPUT_2 -> stack.m_150930_(Items.f_151052_);
                case INPUT_3 -> stack.m_150930_(Items.f_151049_);
                case INPUT_4 -> stack.m_150930_(Items.f_42534_);
                case INPUT_5 -> stack.m_150930_(Items.f_42416_);
                default -> false;
            };
            case STABILIZER -> switch (slot) {
                case INPUT_1 -> stack.m_150930_(ModItems.PYM_COMPOUND.get());
                case INPUT_2 -> stack.m_150930_(Items.f_42451_);
                case INPUT_3 -> stack.m_150930_(Items.f_42534_);
                default -> false;
            };
            case ENCAPSULATOR -> slot == INPUT_1
                    ? stack.m_150930_(ModItems.SHRINK_PARTICLE.get()) || stack.m_150930_(ModItems.GROW_PARTICLE.get())
                    : slot == INPUT_2 && stack.m_150930_(ModItems.EMPTY_PYM_CAPSULE.get());
        };
    }
}
