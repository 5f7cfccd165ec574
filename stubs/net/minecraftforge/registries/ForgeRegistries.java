// Stand-in for Forge 47: the registries the mod uses, in the order they are filled.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");
    /** Host-facing: the registry behind Registries.f_279569_. */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = create("creative_mode_tab");

    /** Host-facing: the order in which RegisterEvent is posted for each registry. */
    public static final List<IForgeRegistry<?>> ORDER = List.of(BLOCKS, ITEMS, BLOCK_ENTITY_TYPES, MENU_TYPES,
            ENTITY_TYPES, SOUND_EVENTS, CREATIVE_MODE_TABS);

    private ForgeRegistries() {}

    /**
     * Each registry starts empty here, whereas Forge's fields wrap the game's built-in registries,
     * which already hold the vanilla entries.
     */
    private static <V> IForgeRegistry<V> create(String name) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name));
    }
}
