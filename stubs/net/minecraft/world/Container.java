// Stand-in for Minecraft 1.20.1: a numbered set of item slots.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface Container {
    /** getContainerSize. */
    int m_6643_();

    /** isEmpty. */
    boolean m_7983_();

    /** getItem. */
    ItemStack m_8020_(int slot);

    /** removeItem: takes up to amount from the slot. */
    ItemStack m_7407_(int slot, int amount);

    /** removeItemNoUpdate: takes the whole slot. */
    ItemStack m_8016_(int slot);

    /** setItem. */
    void m_6836_(int slot, ItemStack stack);

    /** setChanged. */
    void m_6596_();

    /** stillValid. */
    boolean m_6542_(Player player);

    /** clearContent. */
    void m_6211_();

    /** getMaxStackSize. */
    default int m_6893_() {
        return 64;
    }

    /** canPlaceItem. */
    default boolean m_7013_(int slot, ItemStack stack) {
        return true;
    }

    /** startOpen. */
    default void m_5856_(Player player) {
    }

    /**
     * stillValidBlockEntity: the block entity is still the one at its position in the player's
     * level and the player is within 8 blocks of the block's centre.
     */
    static boolean m_272074_(BlockEntity blockEntity, Player player) {
        BlockPos pos = blockEntity.m_58899_();
        if (player.m_9236_() == null || player.m_9236_().m_7702_(pos) != blockEntity) return false;
        double dx = player.m_20185_() - (pos.m_123341_() + 0.5);
        double dy = player.m_20186_() - (pos.m_123342_() + 0.5);
        double dz = player.m_20189_() - (pos.m_123343_() + 0.5);
        return dx * dx + dy * dy + dz * dz <= 64.0;
    }
}
