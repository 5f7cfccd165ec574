// Stand-in for Minecraft 1.20.1: a menu, the slots and synced data behind a container screen.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType. */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** The data blocks added with addDataSlots, in order (the host syncs them to the client menu). */
    public List<ContainerData> dataSlots() {
        return dataSlots;
    }

    /** quickMoveStack (shift-click). */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid. */
    public abstract boolean m_6875_(Player player);

    /** addSlot: gives the slot its menu index. */
    protected Slot m_38897_(Slot slot) {
        slot.f_40222_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlots. */
    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    /** checkContainerSize. */
    protected static void m_38869_(Container container, int minSize) {
        if (container.m_6643_() < minSize) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + minSize);
        }
    }

    /** checkContainerDataCount. */
    protected static void m_38886_(ContainerData data, int minCount) {
        if (data.m_6499_() < minCount) {
            throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + minCount);
        }
    }

    /**
     * moveItemStackTo: moves the stack into slots [start, end) (from the end when reverse): first
     * tops up matching stacks, then fills the first empty slot that accepts it. True if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack there = slot.m_7993_();
                if (!there.m_41619_() && ItemStack.m_150942_(stack, there)) {
                    int total = there.m_41613_() + stack.m_41613_();
                    int max = Math.min(slot.m_6641_(), stack.m_41741_());
                    if (total <= max) {
                        stack.m_41764_(0);
                        there.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (there.m_41613_() < max) {
                        stack.m_41774_(max - there.m_41613_());
                        there.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_6641_())));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
