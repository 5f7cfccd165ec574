// Stand-in for Minecraft 1.20.1: an advancement: its id, criteria and requirements (from its JSON).
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final List<String> criteria;
    private final List<List<String>> requirements;

    /** requirements: all groups must be met, each by any one of its criteria. */
    public Advancement(ResourceLocation id, List<String> criteria, List<List<String>> requirements) {
        this.id = id;
        this.criteria = List.copyOf(criteria);
        this.requirements = List.copyOf(requirements);
    }

    /** Host-facing: the id (vanilla getId). */
    public ResourceLocation getId() {
        return id;
    }

    /** Host-facing: the criteria names, in the file's order. */
    public List<String> criteria() {
        return criteria;
    }

    /** Host-facing: the requirement groups. */
    public List<List<String>> requirements() {
        return requirements;
    }

    @Override
    public String toString() {
        return "Advancement{" + id + ", criteria=" + criteria + "}";
    }
}
