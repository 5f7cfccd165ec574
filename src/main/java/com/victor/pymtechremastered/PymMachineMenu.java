/*
 * Builds the menu for a machine: eight machine slots in container order, then the player's main
 * inventory and hotbar, plus three values from a ContainerData. The four-argument constructor
 * takes the block entity and its data directly. The buffer constructor instead looks up the block
 * entity at the position read from the buffer, falling back to a plain eight-slot container, and
 * gives it its own three-value data. The machine type decides which slots show, what each accepts,
 * and how m_7648_ routes shift-clicked items. Progress accessors let a screen scale its bar from
 * the synced values.
 */
package com.victor.pymtechremastered;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class PymMachineMenu extends AbstractContainerMenu {
    /**
     * Either the machine block entity or, from findContainer, a plain SimpleContainer of
     * SLOT_COUNT slots.
     */
    private final Container container;
    private final ContainerData data;
    /**
     * Taken from the container rather than from data index 2; a container that is not a machine is
     * treated as SYNTHESIZER.
     */
    private final PymMachineType type;

    public PymMachineMenu(int id, Inventory inventory, FriendlyByteBuf buf) {
        // SimpleContainerData(3) sizes the local values to match the three that the block entity's
        // data provides.
        this(id, inventory, findContainer(inventory, buf.m_130135_()), new SimpleContainerData(3));
    }

    private static Container findContainer(Inventory inventory, BlockPos pos) {
        if (inventory.f_35978_.m_9236_().m_7702_(pos) instanceof PymMachineBlockEntity be) {
            return be;
        }
        return new SimpleContainer(PymMachineBlockEntity.SLOT_COUNT);
    }

    public PymMachineMenu(int id, Inventory inventory, Container container, ContainerData data) {
        super(ModMenus.PYM_MACHINE.get(), id);
        m_38869_(container, PymMachineBlockEntity.SLOT_COUNT);
        m_38886_(data, 3);
        this.container = container;
        this.data = data;
        this.type = container instanceof PymMachineBlockEntity be ? be.machineType() : PymMachineType.SYNTHESIZER;
        container.m_5856_(inventory.f_35978_);

        addMachineSlots();

        // The main inventory uses inventory indices 9 to 35 in three rows of nine; for example,
        // row 1, col 3 is index 21, placed at x 62, y 109.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 91 + row * 18));
            }
        }
        // Hotbar indices 0 to 8 sit in one row at y 149, below the main inventory.
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, 8 + col * 18, 149));
        }

        m_38884_(data);
    }

    // Every machine adds all container slots so menu indices match container indices; unused ones are hidden.
    private void addMachineSlots() {
        // Each branch adds exactly eight slots, one per container index from INPUT_1 to
        // OUTPUT_BLUE, so the player slots always start at menu index SLOT_COUNT.
        if (type == PymMachineType.SYNTHESIZER) {
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_1, 20, 25, Items.f_42451_));
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_2, 20, 47, Items.f_151052_));
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_3, 42, 25, Items.f_151049_));
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_4, 42, 47, Items.f_42534_));
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_5, 64, 36, Items.f_42416_));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.LEGACY_FUEL));
            m_38897_(new OutputSlot(container, PymMachineBlockEntity.OUTPUT, 135, 36));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.OUTPUT_BLUE));
        } else if (type == PymMachineType.STABILIZER) {
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_1, 20, 36, ModItems.PYM_COMPOUND.get()));
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_2, 51, 36, Items.f_42451_));
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_3, 51, 58, Items.f_42534_));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.INPUT_4));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.INPUT_5));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.LEGACY_FUEL));
            m_38897_(new OutputSlot(container, PymMachineBlockEntity.OUTPUT, 126, 28));
            m_38897_(new OutputSlot(container, PymMachineBlockEntity.OUTPUT_BLUE, 126, 56));
        } else {
            // INPUT_1 accepts either particle, passed as two items to the varargs constructor.
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_1, 30, 36,
                    ModItems.SHRINK_PARTICLE.get(), ModItems.GROW_PARTICLE.get()));
            m_38897_(new MachineSlot(container, PymMachineBlockEntity.INPUT_2, 65, 36, ModItems.EMPTY_PYM_CAPSULE.get()));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.INPUT_3));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.INPUT_4));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.INPUT_5));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.LEGACY_FUEL));
            m_38897_(new OutputSlot(container, PymMachineBlockEntity.OUTPUT, 135, 36));
            m_38897_(new HiddenSlot(container, PymMachineBlockEntity.OUTPUT_BLUE));
        }
    }

    public int progress() {
        return data.m_6413_(0);
    }

    public int maxProgress() {
        return data.m_6413_(1);
    }

    public PymMachineType machineType() {
        return type;
    }

    /**
     * Returns the bar length in pixels, or 0 when the maximum is not positive; for example,
     * progress 80 of 160 with 24 pixels gives 80 * 24 / 160 = 12.
     */
    public int scaledProgress(int pixels) {
        return maxProgress() <= 0 ? 0 : progress() * pixels / maxProgress();
    }

    /**
     * Reads menu slots by container index, which works because the machine slots were added in
     * container order. True when m_6657_ holds for INPUT_1 and INPUT_2, without checking counts or
     * output room.
     */
    public boolean redPathActive() {
        if (type != PymMachineType.STABILIZER) {
            return false;
        }
        return f_38839_.get(PymMachineBlockEntity.INPUT_1).m_6657_() && f_38839_.get(PymMachineBlockEntity.INPUT_2).m_6657_();
    }

    /**
     * Same as the red path, but pairs INPUT_1 with INPUT_3.
     */
    public boolean bluePathActive() {
        if (type != PymMachineType.STABILIZER) {
            return false;
        }
        return f_38839_.get(PymMachineBlockEntity.INPUT_1).m_6657_() && f_38839_.get(PymMachineBlockEntity.INPUT_3).m_6657_();
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // index is a menu slot: values below SLOT_COUNT are machine slots, and the rest are player
        // slots.
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        // Keeps the stack as it was before moving; this copy is what a successful move returns.
        ItemStack copy = stack.m_41777_();
        if (index < PymMachineBlockEntity.SLOT_COUNT) {
            // Machine slots, outputs included, move into the player range from SLOT_COUNT to the
            // end of the slot list.
            if (!m_38903_(stack, PymMachineBlockEntity.SLOT_COUNT, f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            boolean moved = false;
            // Each item goes only to the single machine slot matching it, via the range n to n+1.
            // An item that fits none leaves moved false and nothing changes.
            switch (type) {
                case SYNTHESIZER -> {
                    if (stack.m_150930_(Items.f_42451_)) moved = m_38903_(stack, 0, 1, false);
                    else if (stack.m_150930_(Items.f_151052_)) moved = m_38903_(stack, 1, 2, false);
                    else if (stack.m_150930_(Items.f_151049_)) moved = m_38903_(stack, 2, 3, false);
                    else if (stack.m_150930_(Items.f_42534_)) moved = m_38903_(stack, 3, 4, false);
                    else if (stack.m_150930_(Items.f_42416_)) moved = m_38903_(stack, 4, 5, false);
                }
                case STABILIZER -> {
                    if (stack.m_150930_(ModItems.PYM_COMPOUND.get())) moved = m_38903_(stack, 0, 1, false);
                    else if (stack.m_150930_(Items.f_42451_)) moved = m_38903_(stack, 1, 2, false);
                    else if (stack.m_150930_(Items.f_42534_)) moved = m_38903_(stack, 2, 3, false);
                }
                case ENCAPSULATOR -> {
                    if (stack.m_150930_(ModItems.SHRINK_PARTICLE.get()) || stack.m_150930_(ModItems.GROW_PARTICLE.get())) {
                        moved = m_38903_(stack, 0, 1, false);
                    } else if (stack.m_150930_(ModItems.EMPTY_PYM_CAPSULE.get())) {
                        moved = m_38903_(stack, 1, 2, false);
                    }
                }
            }
            if (!moved) {
                return ItemStack.f_41583_;
            }
        }
        // The move may take only part of the stack. A fully used stack is replaced with f_41583_,
        // and a partial one goes through m_6654_.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }

    /**
     * Accepts a stack only when its item matches the item of one of the allowed stacks.
     */
    private static class MachineSlot extends Slot {
        private final ItemStack[] allowed;

        MachineSlot(Container container, int index, int x, int y, Item... allowed) {
            super(container, index, x, y);
            this.allowed = new ItemStack[allowed.length];
            for (int i = 0; i < allowed.length; i++) {
                // Each Item is turned into a stack with m_7968_ so both constructors share the
                // ItemStack array; later checks compare only the item of each.
                this.allowed[i] = allowed[i].m_7968_();
            }
        }

        MachineSlot(Container container, int index, int x, int y, ItemStack... allowed) {
            super(container, index, x, y);
            // Keeps the passed array itself rather than a copy.
            this.allowed = allowed;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            for (ItemStack candidate : allowed) {
                if (stack.m_150930_(candidate.m_41720_())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * m_5857_ refuses every stack; the block entity fills these slots by writing to its own item
     * list.
     */
    private static class OutputSlot extends Slot {
        OutputSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }
    }

    /**
     * Holds a container index in the menu so later indices stay aligned. It sits at -1000, -1000,
     * far outside the normal slot area, and refuses every stack.
     */
    private static class HiddenSlot extends Slot {
        HiddenSlot(Container container, int index) {
            super(container, index, -1000, -1000);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }
    }
}
