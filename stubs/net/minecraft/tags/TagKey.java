// Stand-in for Minecraft 1.20.1: the name of a tag in a registry (here named by the registry's id).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation registry, ResourceLocation location) {
}
