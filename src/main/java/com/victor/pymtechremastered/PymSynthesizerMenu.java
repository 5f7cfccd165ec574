/*
 * Builds the machine's menu, either around the block entity's container and data or, through the
 * buffer constructor, around an empty four-slot container and two-value data that synced values
 * fill in. Menu slots 0–3 mirror the machine's slot constants, 4–30 are the main inventory and
 * 31–39 the hotbar. quickMoveStack depends on that order, and the screen reads progress through
 * scaledProgress.
 */
package com.victor.pymtechremastered;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class PymSynthesizerMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public PymSynthesizerMenu(int id, Inventory inventory, FriendlyByteBuf ignored) {
        this(id, inventory, new SimpleContainer(4), new SimpleContainerData(2));
    }

    public PymSynthesizerMenu(int id, Inventory inventory, Container container, ContainerData data) {
        super(ModMenus.PYM_MACHINE.get(), id);
        m_38869_(container, 4);
        m_38886_(data, 2);
        this.container = container;
        this.data = data;
        container.m_5856_(inventory.f_35978_);

        m_38897_(new Slot(container, PymSynthesizerBlockEntity.INPUT, 31, 26) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(ModItems.PYM_COMPOUND.get());
            }
        });
        m_38897_(new Slot(container, PymSynthesizerBlockEntity.FUEL, 31, 49) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42451_);
            }
        });
        m_38897_(new Slot(container, PymSynthesizerBlockEntity.RED_OUTPUT, 108, 20) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        m_38897_(new Slot(container, PymSynthesizerBlockEntity.BLUE_OUTPUT, 108, 47) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Player inventory indices start at 9, e.g. row 0 column 0 gives 9 and row 2
                // column 8 gives 35.
                m_38897_(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 91 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            m_38897_(new Slot(inventory, column, 8 + column * 18, 149));
        }
        // Registering data lets progress and the cycle length reach the client copy.
        m_38884_(data);
    }

    public int progress() {
        return data.m_6413_(0);
    }

    public int maxProgress() {
        return data.m_6413_(1);
    }

    /**
     * Integer math, e.g. 80 of 160 at width 42 gives 80 * 42 / 160 = 21; before data arrives max
     * is 0, so 0 is returned rather than dividing by zero.
     */
    public int scaledProgress(int width) {
        int max = maxProgress();
        return max <= 0 ? 0 : progress() * width / max;
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();
        // Machine slots empty into the player range, filled from the end so the hotbar comes
        // first.
        if (index < 4) {
            if (!m_38903_(stack, 4, f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (stack.m_150930_(ModItems.PYM_COMPOUND.get())) {
            if (!m_38903_(stack, PymSynthesizerBlockEntity.INPUT, 1, false)) return ItemStack.f_41583_;
        } else if (stack.m_150930_(Items.f_42451_)) {
            if (!m_38903_(stack, PymSynthesizerBlockEntity.FUEL, 2, false)) return ItemStack.f_41583_;
        } else if (index < 31) {
            // Main inventory and hotbar trade places, so a stack never merges with its own slot.
            if (!m_38903_(stack, 31, f_38839_.size(), false)) return ItemStack.f_41583_;
        } else if (!m_38903_(stack, 4, 31, false)) {
            return ItemStack.f_41583_;
        }
        // Returning the copy reports a move, while an empty stack from any failed merge ends the
        // transfer.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return copy;
    }
}
