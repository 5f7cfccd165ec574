/*
 * Makes the regulator belt a Curios accessory that equips only in the belt slot and can always be
 * taken off.
 */
package com.victor.pymtechremastered;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class PymRegulatorBeltItem extends Item implements ICurioItem {
    public PymRegulatorBeltItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // Calling equals on the literal means a null identifier just returns false; matching is
        // exact and case-sensitive.
        return "belt".equals(slotContext.identifier());
    }

    @Override
    public boolean canUnequip(SlotContext slotContext, ItemStack stack) {
        return true;
    }
}
