/*
 * Reads sounds.json from the classpath and checks that every sound ModSounds registers is in the
 * pymremastered namespace and has an event key of the same path. The registry must not be empty,
 * or the loop would pass without checking anything.
 */
package com.victor.pymtechremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class SoundsJsonTest {

    /** ModSounds: each registered name must exist as an event in sounds.json, or it plays nothing. */
    @Test
    void everyRegisteredSoundIsAnEventInSoundsJson() throws Exception {
        JsonObject events;
        // The try block closes the stream even if the assertion or the parse fails.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("assets/pymremastered/sounds.json")) {
            assertNotNull(in, "assets/pymremastered/sounds.json is not on the classpath");
            events = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        assertFalse(ModSounds.REGISTER.getEntries().isEmpty(), "ModSounds registers no sound");
        for (RegistryObject<?> sound : ModSounds.REGISTER.getEntries()) {
            ResourceLocation id = sound.getId();
            assertEquals("pymremastered", id.m_135827_());
            // Matches by path only; the namespace was checked on the line above.
            assertTrue(events.has(id.m_135815_()), id + " is not an event in sounds.json");
        }
    }
}
