// Stand-in for Curios: the curio inventory of an entity; slots and accepted items come from the data files.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Resources;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Keeps each entity's curios in a static map keyed by UUID, with one stack per slot id, and takes
 * slots and accepted items only from the JSON data files, unlike Curios, which holds a capability
 * on each entity.
 */
public final class CuriosApi {
    /** Equipped stacks per entity UUID, so the client and server player objects of one player share them. */
    private static final Map<UUID, Map<String, ItemStack>> EQUIPPED = new HashMap<>();
    /** Slot ids per entity type id, from data/<ns>/curios/entities/*.json. */
    private static Map<String, Set<String>> slotsByEntity;
    /** Item ids per slot, from data/curios/tags/items/<slot>.json. */
    private static final Map<String, Set<String>> ITEMS_BY_SLOT = new HashMap<>();

    private CuriosApi() {}

    /** Host-facing: the entity's curios are gone (a new world; a death, where they drop). */
    public static void forget(UUID id) {
        EQUIPPED.remove(id);
    }

    /** Empty for entities without curio slots. */
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        Set<String> slots = slotsOf(entity);
        if (slots.isEmpty()) return LazyOptional.empty();
        Map<String, ItemStack> stacks = EQUIPPED.computeIfAbsent(entity.m_20148_(), id -> new LinkedHashMap<>());
        return LazyOptional.of(() -> new Inventory(entity, slots, stacks));
    }

    private static Set<String> slotsOf(LivingEntity entity) {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (type == null) return Set.of();
        if (slotsByEntity == null) {
            slotsByEntity = new HashMap<>();
            for (JsonElement file : Resources.json("data/*/curios/entities/*.json").values()) {
                JsonObject json = file.getAsJsonObject();
                if (!json.has("entities") || !json.has("slots")) continue;
                for (JsonElement e : json.getAsJsonArray("entities")) {
                    String id = e.getAsString().contains(":") ? e.getAsString() : "minecraft:" + e.getAsString();
                    Set<String> slots = slotsByEntity.computeIfAbsent(id, k -> new HashSet<>());
                    for (JsonElement s : json.getAsJsonArray("slots")) slots.add(s.getAsString());
                }
            }
        }
        return slotsByEntity.getOrDefault(type.toString(), Set.of());
    }

    private static Set<String> itemsFor(String slot) {
        return ITEMS_BY_SLOT.computeIfAbsent(slot, s -> {
            Set<String> ids = new HashSet<>();
            for (JsonElement file : Resources.json("data/curios/tags/items/" + s + ".json").values()) {
                // Entries are taken as literal item ids, so a "#"-prefixed tag reference is not
                // expanded and the "replace" flag is ignored, unlike Minecraft's tag loading.
                for (JsonElement v : file.getAsJsonObject().getAsJsonArray("values")) {
                    // An entry is an id, or an object {"id": ..., "required": ...}.
                    ids.add(v.isJsonObject() ? v.getAsJsonObject().get("id").getAsString() : v.getAsString());
                }
            }
            return ids;
        });
    }

    private record Inventory(LivingEntity entity, Set<String> slots, Map<String, ItemStack> stacks)
            implements ICuriosItemHandler {
        @Override
        public Optional<SlotResult> findFirstCurio(Item item) {
            for (Map.Entry<String, ItemStack> e : stacks.entrySet()) {
                ItemStack stack = e.getValue();
                if (!stack.m_41619_() && stack.m_41720_() == item) {
                    return Optional.of(new SlotResult(context(e.getKey()), stack));
                }
            }
            return Optional.empty();
        }

        @Override
        public boolean equip(String slot, ItemStack stack) {
            if (!slots.contains(slot) || stack.m_41619_()) return false;
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (id == null || !itemsFor(slot).contains(id.toString())) return false;
            if (stack.m_41720_() instanceof ICurioItem curio && !curio.canEquip(context(slot), stack)) return false;
            stacks.put(slot, stack);
            return true;
        }

        @Override
        public ItemStack getStack(String slot) {
            return stacks.getOrDefault(slot, ItemStack.f_41583_);
        }

        private SlotContext context(String slot) {
            // The index is always 0 and the slot is never cosmetic because this stub keeps one
            // stack per slot id, while in Curios a slot type can hold several indexed stacks.
            return new SlotContext(slot, entity, 0, false, true);
        }
    }
}
