// Stand-in for Minecraft 1.20.1: the server's advancements, read from data/<namespace>/advancements/**.json.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import standin.Resources;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    /** Loads every advancement file (up to two folders below advancements/). */
    public ServerAdvancementManager() {
        for (String pattern : List.of("data/*/advancements/*.json", "data/*/advancements/*/*.json", "data/*/advancements/*/*/*.json")) {
            for (Map.Entry<String, JsonElement> file : Resources.json(pattern).entrySet()) {
                String path = file.getKey();
                String namespace = path.split("/")[1];
                String name = path.substring(path.indexOf("/advancements/") + "/advancements/".length(), path.length() - ".json".length());
                ResourceLocation id = new ResourceLocation(namespace, name);
                advancements.put(id, parse(id, file.getValue().getAsJsonObject()));
            }
        }
    }

    /** Criteria are the keys of "criteria"; "requirements" (lists of names) default to each criterion alone. */
    private static Advancement parse(ResourceLocation id, JsonObject json) {
        // Missing or empty criteria give an advancement with none here; the game rejects such a
        // file, and also rejects requirements that name unknown criteria or leave a criterion out.
        List<String> criteria = new ArrayList<>(json.has("criteria") ? json.getAsJsonObject("criteria").keySet() : List.of());
        List<List<String>> requirements = new ArrayList<>();
        if (json.has("requirements")) {
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement name : group.getAsJsonArray()) names.add(name.getAsString());
                requirements.add(names);
            }
        } else {
            for (String criterion : criteria) requirements.add(List.of(criterion));
        }
        return new Advancement(id, criteria, requirements);
    }

    /** getAdvancement: null when there is none with the id. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }

    /** Host-facing (vanilla getAllAdvancements). */
    public Collection<Advancement> getAllAdvancements() {
        return advancements.values();
    }
}
