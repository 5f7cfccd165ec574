// Stand-in for Curios: where a curio sits (slot id and index) and on whom.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity, int index, boolean cosmetic, boolean renderable) {
}
