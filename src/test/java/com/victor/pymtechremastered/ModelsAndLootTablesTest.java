package com.victor.pymtechremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Resources;

class ModelsAndLootTablesTest {
    private static List<ResourceLocation> ids(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(PymTechRemastered.MODID)).toList();
    }

    /** Each registered item needs its item model, or the game draws the missing-model cube; each block its blockstate and a loot table that drops it, or breaking it loses it. */
    @Test
    void everyItemHasItsModelAndEveryBlockItsBlockstateAndALootTableDroppingIt() throws Exception {
        Host.load();
        Map<String, JsonElement> models = Resources.json("assets/pymremastered/models/item/*.json");
        assertEquals(33, ids(ForgeRegistries.ITEMS).size());
        for (ResourceLocation id : ids(ForgeRegistries.ITEMS)) {
            assertTrue(models.containsKey("assets/pymremastered/models/item/" + id.m_135815_() + ".json"), id + " has no item model");
        }
        Map<String, JsonElement> states = Resources.json("assets/pymremastered/blockstates/*.json");
        Map<String, JsonElement> loot = Resources.json("data/pymremastered/loot_tables/blocks/*.json");
        assertEquals(3, ids(ForgeRegistries.BLOCKS).size());
        for (ResourceLocation id : ids(ForgeRegistries.BLOCKS)) {
            assertTrue(states.containsKey("assets/pymremastered/blockstates/" + id.m_135815_() + ".json"), id + " has no blockstate");
            JsonElement table = loot.get("data/pymremastered/loot_tables/blocks/" + id.m_135815_() + ".json");
            assertNotNull(table, id + " has no loot table");
            assertEquals(id.toString(), table.getAsJsonObject().getAsJsonArray("pools").get(0).getAsJsonObject()
                    .getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
    }
}
