/*
 * Loads the mod through Host and checks each registry for exactly the entries in the mod's
 * namespace, plus the creative tab contents and the network channel.
 */
package com.victor.pymtechremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

import standin.Host;

/** Loading the mod through the host registers its content. */
class LoadingTest {
    static List<String> ids(IForgeRegistry<?> registry) {
        // Paths are sorted, so these lists do not depend on registration order.
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(PymTechRemastered.MODID))
                .map(ResourceLocation::m_135815_).sorted().toList();
    }

    @Test
    void loadingRegistersTheModContent() throws Exception {
        Host.load();
        assertEquals(List.of("pym_encapsulator", "pym_stabilizer", "pym_synthesizer"), ids(ForgeRegistries.BLOCKS));
        // 33 matches the 33 entries in the tab list below: five four-piece suits plus thirteen
        // other items.
        assertEquals(33, ids(ForgeRegistries.ITEMS).size());
        assertEquals(List.of("pym_machines"), ids(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(List.of("pym_machine"), ids(ForgeRegistries.MENU_TYPES));
        assertEquals(List.of("pym_disc"), ids(ForgeRegistries.ENTITY_TYPES));
        assertEquals(9, ids(ForgeRegistries.SOUND_EVENTS).size());
        assertEquals(List.of("main"), ids(ForgeRegistries.CREATIVE_MODE_TABS));
        assertEquals(List.of("classic_helmet", "classic_chestplate", "classic_leggings", "classic_boots",
                        "ant_man_helmet", "ant_man_chestplate", "ant_man_leggings", "ant_man_boots",
                        "ant_man_2_helmet", "ant_man_2_chestplate", "ant_man_2_leggings", "ant_man_2_boots",
                        "ant_man_3_helmet", "ant_man_3_chestplate", "ant_man_3_leggings", "ant_man_3_boots",
                        "wasp_helmet", "wasp_chestplate", "wasp_leggings", "wasp_boots", "regulator_belt", "regulator",
                        "pym_compound", "shrink_pym_particle", "grow_pym_particle", "empty_pym_capsule",
                        "shrink_pym_particles", "grow_pym_particles", "shrink_disc", "grow_disc",
                        "pym_synthesizer", "pym_stabilizer", "pym_encapsulator"),
                ModCreativeTabs.MAIN.get().displayItems().stream()
                        .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_()).toList());
        assertEquals(new ResourceLocation(PymTechRemastered.MODID, "main"), NetworkHandler.CHANNEL.getName());
        // The five message types are listed in the order the channel reports them.
        assertEquals(List.of(ControlPacket.class, StatePacket.class, EntityScalePacket.class,
                ResizeTransitionPacket.class, AntStatusPacket.class), NetworkHandler.CHANNEL.messageTypes());
    }
}
