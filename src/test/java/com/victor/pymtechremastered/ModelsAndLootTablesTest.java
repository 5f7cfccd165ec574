/*
 * Loads the mod and checks its assets against its registries: every registered item needs an item
 * model, and every block needs a blockstate and a loot table. Resource paths are built from the
 * registry ids, so a file whose name differs from the id counts as missing. The fixed counts of 33
 * items and 3 blocks make the test fail when something is registered or removed, so it must be
 * updated along with the assets.
 */
package com.victor.pymtechremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.google.gson.JsonElement;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import standin.Host;
import standin.Resources;

class ModelsAndLootTablesTest {
    /** Each registered item needs its item model, or the game draws the missing-model cube; each block its blockstate and a loot table that drops it, or breaking it loses it. */
    @Test
    void everyItemHasItsModelAndEveryBlockItsBlockstateAndALootTableDroppingIt() throws Exception {
        Host.load();
        Map<String, JsonElement> models = Resources.json("assets/pymremastered/models/item/*.json");
        assertEquals(33, LoadingTest.ids(ForgeRegistries.ITEMS).size());
        for (String id : LoadingTest.ids(ForgeRegistries.ITEMS)) {
            assertTrue(models.containsKey("assets/pymremastered/models/item/" + id + ".json"), id + " has no item model");
        }
        Map<String, JsonElement> states = Resources.json("assets/pymremastered/blockstates/*.json");
        Map<String, JsonElement> loot = Resources.json("data/pymremastered/loot_tables/blocks/*.json");
        assertEquals(3, LoadingTest.ids(ForgeRegistries.BLOCKS).size());
        for (String id : LoadingTest.ids(ForgeRegistries.BLOCKS)) {
            assertTrue(states.containsKey("assets/pymremastered/blockstates/" + id + ".json"), id + " has no blockstate");
            JsonElement table = loot.get("data/pymremastered/loot_tables/blocks/" + id + ".json");
            assertNotNull(table, id + " has no loot table");
            // Only the first entry of the first pool is checked, and it has to name this same
            // block, so a table that drops some other item fails.
            assertEquals("pymremastered:" + id, table.getAsJsonObject().getAsJsonArray("pools").get(0).getAsJsonObject()
                    .getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        }
    }
}
