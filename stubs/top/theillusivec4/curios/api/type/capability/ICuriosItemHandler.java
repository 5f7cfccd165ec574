// Stand-in for Curios: an entity's curio slots.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    Optional<SlotResult> findFirstCurio(Item item);

    /** Host-facing: puts the stack in the slot if the entity has the slot and the slot takes the item. */
    boolean equip(String slot, ItemStack stack);

    /** Host-facing: what the slot holds (EMPTY when nothing). */
    ItemStack getStack(String slot);
}
